/*
 * Checks the rules of a round directly on a fresh ActionGameScene built by @Before: circle
 * overlap, damage, score, the band around the target that decides a win, and how many targets the
 * target number puts into play. Geometry tests set the star and the targets with place() and call
 * CalDamage themselves. Rule tests set fields and then let one engine frame act on them.
 */
package com.jalvovo.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.jalvovo.GameActivity;
import com.jalvovo.GameHost;
import com.jalvovo.Destory.TargetSprite;
import com.jalvovo.manager.ResourceManager;
import com.jalvovo.manager.SceneManager;
import com.jalvovo.manager.UserData;

import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rules a round rests on: overlap, damage, score, the win band and the number of targets. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameHost.SCREEN)
public class ActionGameSceneRulesTest {
    /**
     * Rebuilt before each test, so each test starts from a fresh round.
     */
    private GameHost host;
    private ActionGameScene scene;

    @Before
    public void startRound() {
        host = GameHost.round();
        scene = host.scene();
    }

    /** The area two circles share, from the textbook formula. */
    private static double lens(double r1, double r2, double d) {
        // Two sector terms less the kite between the centres; valid only while the circles partly
        // overlap, since outside that an acos argument leaves [-1, 1] and the result is NaN.
        return r1 * r1 * Math.acos((d * d + r1 * r1 - r2 * r2) / (2 * d * r1))
                + r2 * r2 * Math.acos((d * d + r2 * r2 - r1 * r1) / (2 * d * r2))
                - 0.5 * Math.sqrt((-d + r1 + r2) * (d + r1 - r2) * (d - r1 + r2) * (d + r1 + r2));
    }

    /** Star at (600, 240), radius 130; the targets' radius is 50 at scale 1. */
    private void place(float... xy) {
        // Targets not given a position go to (10000, 10000), far from the star, so they add no
        // damage.
        scene.Star.setPosition(600, 240);
        scene.Star.setScale(1);
        for (int i = 0; i < scene.mTargets.size(); i++) {
            TargetSprite target = scene.mTargets.get(i);
            target.setScale(1);
            target.setPosition(2 * i < xy.length ? xy[2 * i] : 10000, 2 * i < xy.length ? xy[2 * i + 1] : 10000);
        }
    }

    @Test
    public void sharedAreaIsZeroApartOneInsideAndTheLensWhenOverlapping() {
        // At 200 apart the circles do not meet, giving 0; at 20 apart the target lies fully inside
        // and the result is 1, not an area; at 150 apart it is the lens.
        assertEquals(0.0, scene.SharedArea(50, 130, 800, 240, 600, 240), 0);
        assertEquals(1.0, scene.SharedArea(50, 130, 620, 240, 600, 240), 0);
        assertEquals(lens(50, 130, 150), scene.SharedArea(50, 130, 750, 240, 600, 240), 1e-3);
    }

    @Test
    public void damageIsTheTargetsShareOfTheStar() {
        assertEquals(130, scene.Star.getWidth() / 2, 0);
        place(600, 240);
        scene.CalDamage();
        // A target fully inside counts its area over the star's: 2500 / 16900 * 100 = 14.8, so 14.
        assertEquals((int) (50.0 * 50 / (130 * 130) * 100), scene.destroyPart);

        place(750, 240);
        scene.CalDamage();
        // At 150 apart the lens is about 1762; over 3.14 * 16900 that is 3.3, so 3.
        assertEquals((int) (lens(50, 130, 150) / (3.14 * 130 * 130) * 100), scene.destroyPart);

        place(900, 240);
        scene.CalDamage();
        // At 300 apart nothing is shared, so the damage is 0.
        assertEquals(0, scene.destroyPart);
    }

    @Test
    public void volleyDamageTakesTheTargetsOverlapOff() {
        // Both targets lie inside the star (40 and 20 from its centre) and 60 apart from each
        // other.
        place(560, 240, 620, 240);
        scene.SingleWeapon = false;
        // A volley of two, counted from zero damage.
        scene.TargetNumber = 2;
        scene.destroyPart = 0;
        scene.CalDamage();
        int each = (int) (50.0 * 50 / (130 * 130) * 100);
        int overlap = (int) (lens(50, 50, 60) / (3.14 * 50 * 50) * 100);
        // Each target counts 14 and the overlap is lens(50, 50, 60) = 2236 over 7850, so 28; then
        // 28 - (int) (14 * 28 * 0.005) = 28 - 1 = 27.
        assertEquals(2 * each - (int) (each * overlap * 0.005f), scene.destroyPart);
    }

    @Test
    public void scoreIsFullOnTargetAndLessTheFurtherOff() {
        UserData.getInstance().setGameScore(1000);
        scene.setTargetScore(40);
        scene.setDamage(40);
        scene.CalGameScore();
        // On target: 40 * 400 = 16000 added to 1000.
        assertEquals(17000, UserData.getInstance().getGameScore());

        UserData.getInstance().setGameScore(1000);
        scene.setDamage(35);
        scene.CalGameScore();
        // Five off the target adds only 4000, and GameScore holds the same total.
        assertEquals(5000, UserData.getInstance().getGameScore());
        assertEquals(5000, scene.GameScore);
    }

    /** Ends the count at once with the given damage against a target of 40. */
    private void endCount(int damage) {
        scene.setTargetScore(40);
        // destroyPart and currentPart are equal and showDestroy is true, so the next frame ends
        // the count.
        scene.destroyPart = damage;
        scene.currentPart = damage;
        scene.showDestroy = true;
        host.pass(0.05f);
    }

    @Test
    public void damageWithinTenOfTheTargetWinsElseTheGameIsOver() {
        // 30 and 50 are each ten from the target of 40 and win; 51 is eleven off and loses, so the
        // band includes both ends.
        endCount(30);
        assertEquals(0, scene.MissionStatus.getCurrentTileIndex());
        endCount(51);
        assertEquals(1, scene.MissionStatus.getCurrentTileIndex());
        endCount(50);
        assertEquals(0, scene.MissionStatus.getCurrentTileIndex());
    }

    @Test
    public void aLossShowsTheBannerUnlessTheInterstitialIsDrawn() {
        GameHost.setField(scene, ActionGameScene.class, "mRandom", new Random() {
            @Override
            public int nextInt(int bound) {
                // With 3 the loss shows the banner, not the interstitial.
                return 3;
            }
        });
        scene.GameOver();
        host.pass(0.05f);
        assertEquals(View.VISIBLE, GameActivity.adView.getVisibility());
    }

    private int activeAfterStart(int number) {
        scene.RandomTargetNumber = number;
        // Setting GameStart lets the next frame put targets into play from the number.
        scene.GameStart = true;
        host.pass(0.05f);
        int active = 0;
        for (TargetSprite target : scene.mTargets) {
            active += target.isActivated() ? 1 : 0;
        }
        return active;
    }

    @Test
    public void theTargetNumberSetsHowManyTargetsWander() {
        // Up to 28 gives one target, 29 gives two, and 49 gives four.
        assertEquals(1, activeAfterStart(28));
        assertEquals(2, activeAfterStart(29));
        assertEquals(4, activeAfterStart(49));
    }

    @Test
    public void fromDayThreeTheTargetNumberGoesUpTo70() {
        UserData.getInstance().setCurrentday(3);
        int lowest = 100;
        int highest = 0;
        // Forty rounds on day three are enough for some number above 28 to come up, and none may
        // exceed 70.
        for (int i = 0; i < 40; i++) {
            SceneManager.getInstance().loadActionGameScene(ResourceManager.getInstance().engine);
            host.pass(0.02f);
            lowest = Math.min(lowest, host.scene().RandomTargetNumber);
            highest = Math.max(highest, host.scene().RandomTargetNumber);
        }
        assertTrue(lowest >= 15 && highest > 28 && highest <= 70);
    }
}
