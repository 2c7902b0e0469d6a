/*
 * Walks SceneManager through every scene change in the order the game makes them: splash, menu, a
 * level, a second round, back to the menu, and a level again. After each step the test checks
 * which scene is current and shown by the engine, which atlases are loaded, and when the scene it
 * left is disposed. It relies on shared singletons, so each step starts from the state the step
 * before left behind.
 */
package com.jalvovo.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.jalvovo.GameHost;

import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Each scene change: the scene it shows, and what it loads or releases. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameHost.SCREEN)
public class SceneManagerTest {

    @Test
    public void eachTransitionShowsItsSceneAndLoadsWhatItNeeds() {
        GameHost host = GameHost.start();
        SceneManager scenes = SceneManager.getInstance();
        ResourceManager resources = ResourceManager.getInstance();
        BaseScene splash = scenes.getCurrentScene();
        assertEquals(SceneManager.SceneType.SCENE_SPLASH, splash.getSceneType());
        assertTrue(resources.splash_region != null);

        // 0.12 seconds is enough for the splash to give way to the menu; the splash is disposed
        // and splash_region released.
        host.pass(0.12f);
        assertEquals(SceneManager.SceneType.SCENE_MENU, scenes.getCurrentScene().getSceneType());
        assertTrue(splash.isDisposed());
        assertNull(resources.splash_region);
        // menuTextureAtlas is private, so it is read by reflection.
        BuildableBitmapTextureAtlas menuAtlas = GameHost.field(resources, "menuTextureAtlas");
        assertTrue(menuAtlas.isLoadedToHardware());

        BuildableBitmapTextureAtlas gameAtlas = resources.ToothTextureAtlas;
        // LoadLevel stores level 2 and chapter 3 in UserData, loads the game atlas and unloads the
        // menu atlas.
        scenes.LoadLevel(2, 3);
        BaseScene round = scenes.getCurrentScene();
        assertEquals(SceneManager.SceneType.SCENE_ACTIONGAME, round.getSceneType());
        assertEquals(round, resources.engine.getScene());
        assertEquals(2, UserData.getInstance().getCurrentLevel());
        assertEquals(3, UserData.getInstance().getCurrentChapter());
        assertTrue(resources.ToothTextureAtlas.isLoadedToHardware());
        assertFalse(menuAtlas.isLoadedToHardware());

        // Loading the round again gives a new scene; the old one is disposed only after a frame
        // has passed.
        scenes.loadActionGameScene(resources.engine);
        BaseScene next = scenes.getCurrentScene();
        assertNotSame(round, next);
        assertEquals(SceneManager.SceneType.SCENE_ACTIONGAME, next.getSceneType());
        host.pass(0.05f);
        assertTrue(round.isDisposed());

        // Going back to the menu reloads the menu atlas but leaves the game atlas loaded and its
        // regions on it.
        scenes.createMenuFromGameScene(resources.engine);
        assertEquals(SceneManager.SceneType.SCENE_MENU, scenes.getCurrentScene().getSceneType());
        assertTrue(resources.ToothTextureAtlas.isLoadedToHardware());
        assertSame(resources.ToothTextureAtlas, resources.BigPlayerRegion.getTexture());
        assertTrue(menuAtlas.isLoadedToHardware());
        scenes.LoadLevel(1, 1);
        // The next level reuses the same game atlas object rather than building a new one.
        assertSame(gameAtlas, resources.ToothTextureAtlas);
        host.pass(0.05f);
        assertTrue(next.isDisposed());
    }
}
