/*
 * Robolectric tests of the game from its start to the first round, on an 800x480 dp landscape
 * screen, with GameHost starting the activity, passing time and tapping. They check the engine
 * options and the view layout, the splash giving way to the menu, the menu's parts and toggles,
 * the play button's path into a round, the back key, pausing, and that UserData's values and
 * switches survive a new start. The helpers read SFXManager's private music and find a menu child
 * by its class and its exact position.
 */
package com.jalvovo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.jalvovo.Customize.Button.GrowToggleButton;
import com.jalvovo.manager.ResourceManager;
import com.jalvovo.manager.SFXManager;
import com.jalvovo.manager.SceneManager;
import com.jalvovo.manager.SceneManager.SceneType;
import com.jalvovo.manager.UserData;

import java.security.Permission;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;
import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.view.RenderSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Jobs 1–4 and 10–12: the start, the menu and what the game keeps between starts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameHost.SCREEN)
public class GameStartTest {

    private static Music music() {
        return GameHost.field(SFXManager.getInstance(), "mMusic");
    }

    private static SceneType sceneType() {
        return SceneManager.getInstance().getCurrentScene().getSceneType();
    }

    /**
     * Positions are compared exactly, so a child that has moved is not found; the first match in
     * child order wins, and when nothing matches an AssertionError names the type and the place.
     */
    private static <T> T child(Scene scene, Class<T> type, float x, float y) {
        for (int i = 0; i < scene.getChildCount(); i++) {
            IEntity child = scene.getChildByIndex(i);
            if (type.isInstance(child) && child.getX() == x && child.getY() == y) {
                return type.cast(child);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " at " + x + "," + y);
    }

    @Test
    public void startShowsTheSplashThenBuildsTheMenu() {
        GameHost host = GameHost.start();
        Engine engine = host.activity.getEngine();
        EngineOptions options = engine.getEngineOptions();
        assertTrue(engine instanceof LimitedFPSEngine);
        assertEquals(800, options.getCamera().getWidth(), 0);
        assertEquals(480, options.getCamera().getHeight(), 0);
        assertEquals(ScreenOrientation.LANDSCAPE_FIXED, options.getScreenOrientation());
        assertTrue(options.getResolutionPolicy() instanceof FillResolutionPolicy);
        assertTrue(options.getAudioOptions().needsMusic() && options.getAudioOptions().needsSound());

        // The content view holds one frame: the render surface first, and the banner ad over it
        // second, pinned to the bottom.
        ViewGroup frame = (ViewGroup) ((ViewGroup) host.activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(frame.getChildAt(0) instanceof RenderSurfaceView);
        assertSame(GameActivity.adView, frame.getChildAt(1));
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) GameActivity.adView.getLayoutParams()).gravity);

        assertSame(engine, ResourceManager.getInstance().engine);
        assertEquals(SceneType.SCENE_SPLASH, sceneType());
        assertSame(engine.getScene(), SceneManager.getInstance().getCurrentScene());
        // The music is already playing while the splash shows, because SFXManager reads the saved
        // switches itself.
        assertTrue(music().isPlaying());

        // After 0.12 s the menu has replaced the splash and the splash's region has been released.
        host.pass(0.12f);
        assertEquals(SceneType.SCENE_MENU, sceneType());
        assertSame(engine.getScene(), SceneManager.getInstance().getCurrentScene());
        assertNull(ResourceManager.getInstance().splash_region);
    }

    @Test
    public void menuShowsItsPartsAndTheBanner() {
        GameHost host = GameHost.menu();
        Scene menu = SceneManager.getInstance().getCurrentScene();
        ResourceManager resources = ResourceManager.getInstance();
        Sprite background = child(menu, Sprite.class, 400, 240);
        // The background is the first child, so it is drawn under the rest.
        assertSame(menu.getChildByIndex(0), background);
        child(menu, Sprite.class, 400, 370);
        Sprite ring = child(menu, Sprite.class, 400, 170);
        assertSame(resources.mPlay2Region, ring.getTextureRegion());
        child(menu, GrowToggleButton.class, 760, 440);
        GrowToggleButton musicToggle = child(menu, GrowToggleButton.class, 50, 40);
        assertNull(resources.camera.getHUD());
        assertEquals(View.VISIBLE, GameActivity.adView.getVisibility());

        Sprite player = null;
        for (int i = 0; i < menu.getChildCount(); i++) {
            // Every menu child is cast to Sprite here, and the last child that uses the player
            // region is kept.
            if (((Sprite) menu.getChildByIndex(i)).getTextureRegion() == resources.BigPlayerRegion) {
                player = (Sprite) menu.getChildByIndex(i);
            }
        }
        float ringRotation = ring.getRotation();
        float playerX = player.getX();
        // Half a second later the ring has turned by more than one degree and the player has flown
        // to the right.
        host.pass(0.5f);
        assertNotEquals(ringRotation, ring.getRotation(), 1f);
        assertTrue(player.getX() > playerX);

        // The music toggle at 50,40 mutes the music, pauses it and shows tile 1; a second tap
        // plays it again.
        host.tap(50, 40);
        assertTrue(SFXManager.isMusicMuted());
        assertFalse(music().isPlaying());
        assertEquals(1, musicToggle.getCurrentTileIndex());
        host.tap(50, 40);
        assertTrue(music().isPlaying());
    }

    @Test
    public void soundToggleIsSavedAndReadBackOnTheNextStart() {
        GameHost host = GameHost.menu();
        GrowToggleButton toggle = child(SceneManager.getInstance().getCurrentScene(), GrowToggleButton.class, 760, 440);
        // Tile 0 is the on state, which matches the sound switch's default of 1.
        assertEquals(0, toggle.getCurrentTileIndex());

        host.tap(760, 440);
        assertTrue(SFXManager.isSoundMuted());
        assertEquals(1, toggle.getCurrentTileIndex());
        Sound click = GameHost.field(SFXManager.getInstance(), "mClickSound");
        // While sound is muted, playClick leaves the click's play count at 0.
        SFXManager.playClick(1, 1);
        assertEquals(0, click.getPlayCount());

        // menu() clears the UserData and SFXManager instances before starting, so the muted state
        // seen here was read back from storage, and the new toggle starts on tile 1.
        GameHost next = GameHost.menu();
        assertTrue(SFXManager.isSoundMuted());
        toggle = child(SceneManager.getInstance().getCurrentScene(), GrowToggleButton.class, 760, 440);
        assertEquals(1, toggle.getCurrentTileIndex());
        next.tap(760, 440);
        assertFalse(SFXManager.isSoundMuted());
        assertEquals(0, toggle.getCurrentTileIndex());
    }

    @Test
    public void playStartsTheFirstRound() {
        GameHost host = GameHost.menu();
        // Progress set before play is expected to be reset by it: day 6, score 900 and level 3
        // come back as 1, 0 and 1.
        UserData.getInstance().setCurrentday(6);
        UserData.getInstance().setGameScore(900);
        UserData.getInstance().setCurrentlevel(3);
        Scene menu = SceneManager.getInstance().getCurrentScene();
        Sound click = GameHost.field(SFXManager.getInstance(), "mClickSound");
        InterstitialAd interstitial = GameHost.field(host.activity, "interstitialAd");

        Sprite play = null;
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (((Sprite) menu.getChildByIndex(i)).getTextureRegion() == ResourceManager.getInstance().mPlayRegion) {
                play = (Sprite) menu.getChildByIndex(i);
            }
        }
        host.tap(400, 170);
        // The first tap sets the play sprite sliding, so the second tap aims at its centre where
        // it now is, converted to scene coordinates.
        float[] sliding = play.convertLocalCoordinatesToSceneCoordinates(play.getWidth() / 2, play.getHeight() / 2);
        host.tap(sliding[0], sliding[1]);
        // Both taps together play one click, and by then the interstitial ad is loaded.
        assertEquals(1, click.getPlayCount());
        assertTrue(interstitial.isLoaded());
        host.pass(0.2f);
        // 0.2 s later the menu is still shown but has moved off its origin; the round appears by
        // 0.5 s.
        assertEquals(SceneType.SCENE_MENU, sceneType());
        assertTrue(menu.getX() > 0 && menu.getY() > 0);

        host.pass(0.3f);
        assertEquals(SceneType.SCENE_ACTIONGAME, sceneType());
        UserData data = UserData.getInstance();
        assertEquals(1, data.getCurrentDay());
        assertEquals(0, data.getGameScore());
        assertEquals(1, data.getCurrentLevel());
        assertEquals(1, data.getCurrentChapter());
        // The game atlas is on the hardware because createMenuScene loaded it along with the menu.
        assertTrue(ResourceManager.getInstance().ToothTextureAtlas.isLoadedToHardware());
    }

    @Test
    public void backInTheMenuEndsTheProcess() {
        GameHost host = GameHost.menu();
        SecurityManager previous = System.getSecurityManager();
        // The replacement manager allows every permission but turns System.exit into a
        // SecurityException carrying the status, so the test sees exit 0 without its own process
        // ending; the previous manager is restored in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            host.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            fail("the process goes on");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
    }

    @Test
    public void pauseStopsTheGameAndTheMusicUntilResume() {
        GameHost host = GameHost.menu();
        Engine engine = host.activity.getEngine();
        // Pausing the activity stops the engine and the music; resuming, with the music switch
        // still on, starts both again.
        host.controller.pause();
        assertFalse(engine.isRunning());
        assertFalse(music().isPlaying());

        host.controller.resume();
        assertTrue(engine.isRunning());
        assertTrue(music().isPlaying());
    }

    @Test
    public void progressIsKeptAndReadBackByANewStart() {
        GameHost.menu();
        UserData data = UserData.getInstance();
        // These are the defaults of a first start: day 1, both scores 0, both switches 1, level 1
        // and 6 revolver bullets.
        assertEquals(1, data.getCurrentDay());
        assertEquals(0, data.getGameScore());
        assertEquals(0, data.getHighScore());
        assertEquals(1f, data.getmSoundSwitch(), 0);
        assertEquals(1f, data.getmMusicSwitch(), 0);
        assertEquals(1, data.getCurrentLevel());
        assertEquals(6, data.getRevolverBullet());
        data.setCurrentday(4);
        data.setGameScore(1234);
        data.setHighScore(5678);
        data.setmMusicSwitch(0f);
        data.setAkbullet(12);

        // A new start reads every changed value back, and with the music switch at 0 the music
        // stays silent.
        GameHost next = GameHost.menu();
        data = UserData.getInstance();
        assertEquals(4, data.getCurrentDay());
        assertEquals(1234, data.getGameScore());
        assertEquals(5678, data.getHighScore());
        assertEquals(0f, data.getmMusicSwitch(), 0);
        assertEquals(12, data.getAKbullets());
        assertFalse(music().isPlaying());
        // The values are kept in the private preferences file DestroyP; getInt's default of 0
        // would show up if the key were missing.
        SharedPreferences saved = next.activity.getSharedPreferences("DestroyP", Context.MODE_PRIVATE);
        assertEquals(4, saved.getInt("currentday", 0));
    }
}
