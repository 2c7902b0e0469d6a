/*
 * Robolectric tests of the round's destructible pieces, each run in a fresh first round: a target
 * wandering around its star, a star's shake, and the pools that attach their sprites to the scene
 * or to one of its layers and hand recycled sprites back out.
 */
package com.jalvovo.Destory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.jalvovo.GameHost;
import com.jalvovo.manager.ResourceManager;
import com.jalvovo.scene.ActionGameScene;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Targets, the star's shake and the pools that the round's sprites come from. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameHost.SCREEN)
public class DestoryTest {
    private ActionGameScene scene;
    private ResourceManager resources;

    @Before
    public void startRound() {
        // Each test starts a new process, opens the menu and taps play, so the pools below have a
        // live round scene to attach to.
        scene = GameHost.round().scene();
        resources = ResourceManager.getInstance();
    }

    @Test
    public void targetWandersInsideItsStarsBoxAndParksWhenNotActivated() {
        StarSprite star = new StarSprite(600, 240, resources.PlatsTextureRegion);
        TargetSprite target = new TargetSprite(600, 240, resources.TargetIconTextureRegion, star);
        target.setActivated(true);
        target.setLocked(false);
        // 600 steps of 1/60 s make ten seconds of wandering, and the box reaches 130 either side
        // of the star's 600,240 on both axes.
        for (int step = 0; step < 600; step++) {
            target.onUpdate(1 / 60f);
            assertTrue(target.getX() >= 470 && target.getX() <= 730);
            assertTrue(target.getY() >= 110 && target.getY() <= 370);
        }
        // After those ten seconds an activated target is still moving under entity modifiers.
        assertTrue(target.getEntityModifierCount() > 0);

        target.setActivated(false);
        // One update after deactivation parks the target at x 10000 and clears its modifiers.
        target.onUpdate(1 / 60f);
        assertEquals(10000, target.getX(), 0);
        assertEquals(0, target.getEntityModifierCount());
    }

    @Test
    public void starShakesAroundItsPlaceAndEndsThere() {
        StarSprite star = new StarSprite(600, 240, resources.PlatsTextureRegion);
        // Half a second at intensity 5: after 20 steps, a third of a second, the star is still
        // shaking within 5 of its place; 20 more steps bring the time to about 0.67 s, past the
        // duration, so it has stopped at exactly 600,240.
        star.shake(0.5f, 5);
        boolean moved = false;
        for (int step = 0; step < 20; step++) {
            star.onUpdate(1 / 60f);
            assertTrue(Math.abs(star.getX() - 600) <= 5 && Math.abs(star.getY() - 240) <= 5);
            moved |= star.getX() != 600 || star.getY() != 240;
        }
        assertTrue(moved && star.ismShaking());
        for (int step = 0; step < 20; step++) {
            star.onUpdate(1 / 60f);
        }
        assertFalse(star.ismShaking());
        assertEquals(600, star.getX(), 0);
        assertEquals(240, star.getY(), 0);
    }

    @Test
    public void poolsReuseRecycledItemsAndShowThemAgain() {
        StarPool starPool = new StarPool(resources.Part1Region, scene);
        Sprite piece = starPool.obtainNinjaSprite(100, 200);
        assertSame(scene, piece.getParent());
        // Recycling hides the sprite and stops its updates; obtaining again returns the same
        // object, visible, updating and moved to the new position.
        starPool.recyclePoolItem(piece);
        assertFalse(piece.isVisible());
        assertTrue(piece.isIgnoreUpdate());
        assertSame(piece, starPool.obtainNinjaSprite(300, 50));
        assertTrue(piece.isVisible() && !piece.isIgnoreUpdate());
        assertEquals(300, piece.getX(), 0);

        BombPool bombPool = new BombPool(resources.BangTiledRegion, scene);
        AnimatedSprite blast = bombPool.obtainNinjaSprite(0, 0);
        bombPool.recyclePoolItem(blast);
        assertSame(blast, bombPool.obtainNinjaSprite(0, 0));

        // Multi-shot sprites go on the scene's StarLayer and targets on its LastLayer, not on the
        // scene itself.
        MultiShootPool shotPool = new MultiShootPool(resources.MultiShootTiled, scene);
        AnimatedSprite shot = shotPool.obtainNinjaSprite(0, 0);
        assertSame(scene.StarLayer, shot.getParent());
        shotPool.recyclePoolItem(shot);
        assertSame(shot, shotPool.obtainNinjaSprite(0, 0));

        TargetPool targetPool = new TargetPool(resources.TargetIconTextureRegion, scene);
        TargetSprite target = targetPool.obtainNinjaSprite(0, 0);
        assertSame(scene.LastLayer, target.getParent());
        targetPool.recyclePoolItem(target);
        assertSame(target, targetPool.obtainNinjaSprite(0, 0));
    }
}
