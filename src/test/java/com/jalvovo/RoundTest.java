/*
 * Robolectric tests that play one round through GameHost as a player would. round() or menu() set
 * the game up, intro() runs the round's opening, tap() sends a touch in 800x480 game units, and
 * pass() and passUntil() move the engine on by game time. Each test then reads the round scene's
 * public fields, the UserData singleton that holds day, score and best, the static banner on
 * GameActivity, and the scene and resource managers. Tests that fire share fire(), which ends once
 * showDestroy has turned true.
 */
package com.jalvovo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import com.google.android.gms.ads.InterstitialAd;
import com.jalvovo.Destory.TargetSprite;
import com.jalvovo.manager.ResourceManager;
import com.jalvovo.manager.SceneManager;
import com.jalvovo.manager.UserData;
import com.jalvovo.scene.ActionGameScene;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.andengine.entity.IEntity;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Jobs 5–10: a round from its intro to its end, as the player plays it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameHost.SCREEN)
public class RoundTest {

    /**
     * Counts the targets in mTargets whose isActivated() is true, which is how many targets the
     * round's target number put into play.
     */
    private static int activeTargets(ActionGameScene scene) {
        int active = 0;
        for (TargetSprite target : scene.mTargets) {
            active += target.isActivated() ? 1 : 0;
        }
        return active;
    }

    /** Fires, and returns once the damage has been counted (CalDamage has run). */
    private static ActionGameScene fire(GameHost host) {
        final ActionGameScene scene = host.intro();
        host.tap(400, 300);
        // Advances the engine until showDestroy turns true; 6 is the limit this passUntil call is
        // given.
        host.passUntil(() -> scene.showDestroy, 6);
        return scene;
    }

    @Test
    public void introShowsTheDayTheStarTheTargetAndOneTap() {
        GameHost host = GameHost.round();
        ActionGameScene scene = host.scene();
        // The banner stays hidden during the intro; it is shown only once the round ends.
        assertEquals(View.INVISIBLE, GameActivity.adView.getVisibility());
        assertEquals(1, scene.day_1.getCurrentTileIndex());
        int number = scene.RandomTargetNumber;
        // On day one the target number lies between 15 and 28.
        assertTrue(number >= 15 && number <= 28);
        // The two digit tiles show tens and units: a number of 23 gives tiles 2 and 3.
        assertEquals(number / 10, scene.Ani10.getCurrentTileIndex());
        assertEquals(number % 10, scene.Ani1.getCurrentTileIndex());
        assertFalse(scene.TargetText.isVisible());

        host.intro();
        assertEquals(600, scene.Star.getX(), 2);
        assertEquals(240, scene.Star.getY(), 2);
        // The range is the target plus or minus ten, so 23 reads "Range: 13 - 33".
        assertEquals("Target: " + number + " %\n(Range: " + (number - 10) + " - " + (number + 10) + ")", scene.TargetText.getText().toString());
        assertEquals("Damage: 0 %", scene.DamageText.getText().toString());
        assertEquals("Score: 0", scene.GameScoreText.getText().toString());
        assertEquals("Best: 0", scene.HighText.getText().toString());
        assertTrue(scene.TargetText.isVisible() && scene.DamageText.isVisible() && scene.GameScoreText.isVisible() && scene.HighText.isVisible());
        assertEquals(1, scene.mPlayer.getScaleX(), 0.01);
        // A target number of at most 28 puts one target into play, as
        // theTargetNumberSetsHowManyTargetsWander also checks.
        assertEquals(1, activeTargets(scene));
        assertTrue(scene.mTargets.get(0).isVisible());
        assertSame(scene.mHud, ResourceManager.getInstance().camera.getHUD());
    }

    @Test
    public void fireSplitsTheHitTargetAndCountsTheDamage() {
        GameHost host = GameHost.round();
        final ActionGameScene scene = fire(host);
        // After a shot CouldTouch is false, so no second shot is taken while the damage is
        // counted.
        assertFalse(scene.CouldTouch);
        assertEquals(1, scene.mBombs.size());
        assertSame(scene.StarLayer, scene.maskingEntity.getParent());
        assertEquals(990, scene.maskingEntity.getZIndex());
        assertEquals(4, scene.maskingEntity.mMasks.size());

        // Each physics connector ties a piece to a body, so the connectors give the pieces the
        // shot made.
        List<IEntity> pieces = new ArrayList<IEntity>();
        for (PhysicsConnector connector : scene.mPhysicsWorld.getPhysicsConnectorManager()) {
            pieces.add(connector.getShape());
        }
        assertEquals(4, pieces.size());
        float spread = Math.abs(pieces.get(0).getX() - pieces.get(3).getX());
        // Half a second later the first and last pieces lie further apart, so the physics world is
        // pushing them apart.
        host.pass(0.5f);
        assertTrue(Math.abs(pieces.get(0).getX() - pieces.get(3).getX()) > spread);

        final int damage = scene.destroyPart;
        // The damage text changes only once showDestroy is false again, when the count is over.
        host.passUntil(() -> !scene.showDestroy, 9);
        assertEquals("Damage: " + damage + " %", scene.DamageText.getText().toString());

        // The pieces are cleared only when the connectors and the bombs are all gone; each is then
        // hidden and no longer updated.
        host.passUntil(() -> scene.mPhysicsWorld.getPhysicsConnectorManager().isEmpty() && scene.mBombs.isEmpty(), 8);
        for (IEntity piece : pieces) {
            assertFalse(piece.isVisible());
            assertTrue(piece.isIgnoreUpdate());
        }
    }

    @Test
    public void volleyHitsEveryActiveTarget() {
        GameHost host = GameHost.round();
        final ActionGameScene scene = host.scene();
        // The number is set before intro() so that the intro uses it; 60 puts four targets into
        // play.
        scene.RandomTargetNumber = 60;
        host.intro();
        assertEquals(4, activeTargets(scene));
        host.tap(400, 300);
        host.passUntil(() -> scene.showDestroy, 6);
        // A volley drops one bomb for each active target and hides every target.
        assertEquals(4, scene.mBombs.size());
        for (TargetSprite target : scene.mTargets) {
            assertFalse(target.isVisible());
        }
        assertEquals(4, scene.mPhysicsWorld.getPhysicsConnectorManager().size());
    }

    @Test
    public void winAddsTheScoreAndLoadsTheNextDay() {
        GameHost host = GameHost.round();
        UserData.getInstance().setGameScore(1000);
        final ActionGameScene scene = fire(host);
        // With the target equal to the damage, the shot lands exactly on target, so the round is
        // won.
        scene.setTargetScore(scene.destroyPart);
        // On a win MissionStatus settles at y 240 with tile 0; a loss uses y 280 and tile 1.
        host.passUntil(() -> scene.MissionStatus.getY() == 240, 10);
        assertEquals(0, scene.MissionStatus.getCurrentTileIndex());
        assertEquals(View.VISIBLE, GameActivity.adView.getVisibility());
        assertTrue(scene.MissionStatus.getChildByIndex(0).isVisible());

        host.pass(2.1f);
        // A shot exactly on target adds 400 points per target point: a target of 40 on a score of
        // 1000 gives 17000.
        assertEquals(scene.TargetScore * 400 + 1000, UserData.getInstance().getGameScore());
        assertEquals(2, UserData.getInstance().getCurrentDay());
        host.pass(3.9f);
        assertEquals(0, scene.Star.getColor().getRed(), 0.01);

        // The next day is a new scene, and the old one is disposed only a frame later.
        host.passUntil(() -> host.scene() != scene, 2);
        assertEquals(2, host.scene().CurrentDay);
        assertEquals(2, host.scene().day_1.getCurrentTileIndex());
        host.pass(0.1f);
        assertTrue(scene.isDisposed());
    }

    @Test
    public void loseShowsGameOverKeepsTheBestAndStartsOver() {
        GameHost host = GameHost.menu();
        final int[] shown = {0};
        // Counts show() calls made while an ad is loaded, so the test sees whether the
        // interstitial was really shown.
        InterstitialAd counting = new InterstitialAd(host.activity) {
            @Override
            public void show() {
                shown[0] += isLoaded() ? 1 : 0;
                super.show();
            }
        };
        GameHost.setField(host.activity, GameActivity.class, "interstitialAd", counting);
        // The tap at (400, 170) on the menu starts a round.
        host.tap(400, 170);
        host.pass(0.5f);
        final ActionGameScene scene = fire(host);
        // With nextInt fixed at 2 the loss shows the interstitial; the rules test fixes it at 3
        // and gets the banner instead.
        GameHost.setField(scene, ActionGameScene.class, "mRandom", new Random() {
            @Override
            public int nextInt(int bound) {
                return 2;
            }
        });
        UserData.getInstance().setCurrentday(3);
        scene.setGameScore(4200, false);
        // A target 11 above the damage is outside the ten-point band, so the round is lost.
        scene.setTargetScore(scene.destroyPart + 11);

        host.passUntil(() -> scene.MissionStatus.getY() == 280, 10);
        assertEquals(1, scene.MissionStatus.getCurrentTileIndex());
        // The loss moves the 4200 score into the best score.
        assertEquals(4200, UserData.getInstance().getHighScore());
        assertEquals(0, shown[0]);
        host.pass(0.6f);
        // The interstitial comes only after a further 0.6 seconds, not when the result appears.
        assertEquals(1, shown[0]);
        host.pass(1.5f);
        assertEquals(1, UserData.getInstance().getCurrentDay());
        assertEquals(0, UserData.getInstance().getGameScore());
        // A loss sets day 1 and score 0 but keeps the same scene until the player resets.
        assertSame(scene, host.scene());
    }

    @Test
    public void resetAfterGameOverRebuildsTheRound() {
        GameHost host = GameHost.round();
        final ActionGameScene scene = host.intro();
        scene.GameOver();
        host.pass(2.1f);
        // Day and score are set away from their starting values so the reset can be seen to
        // restore day 1 and score 0.
        UserData.getInstance().setCurrentday(5);
        UserData.getInstance().setGameScore(300);

        // This tap after game over rebuilds the round as a new scene and disposes the old one.
        host.tap(400, 120);
        host.pass(0.1f);
        assertEquals(1, UserData.getInstance().getCurrentDay());
        assertEquals(0, UserData.getInstance().getGameScore());
        assertNotSame(scene, host.scene());
        assertTrue(scene.isDisposed());
        assertNull(scene.mPhysicsWorld);
        assertEquals(SceneManager.SceneType.SCENE_ACTIONGAME, host.scene().getSceneType());
    }

    @Test
    public void backInARoundReturnsToTheMenu() {
        GameHost host = GameHost.round();
        ActionGameScene scene = host.scene();
        // The back key leaves the round: the scene is disposed and emptied, and the HUD is taken
        // off the camera.
        host.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        host.pass(0.05f);
        assertEquals(SceneManager.SceneType.SCENE_MENU, SceneManager.getInstance().getCurrentScene().getSceneType());
        assertTrue(scene.isDisposed());
        assertEquals(0, scene.getChildCount());
        assertNull(ResourceManager.getInstance().camera.getHUD());
        ResourceManager resources = ResourceManager.getInstance();
        // The game atlas stays loaded on the menu, and the next round uses the same atlas object.
        assertSame(resources.ToothTextureAtlas, resources.BigPlayerRegion.getTexture());
        assertTrue(resources.ToothTextureAtlas.isLoadedToHardware());
        Object atlas = resources.ToothTextureAtlas;
        host.tap(400, 170);
        host.pass(0.5f);
        assertEquals(SceneManager.SceneType.SCENE_ACTIONGAME, host.scene().getSceneType());
        assertSame(atlas, resources.ToothTextureAtlas);
    }
}
