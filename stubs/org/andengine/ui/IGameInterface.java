// Plain stand-in for AndEngine (not its source): the game's creation steps and their callbacks.
package org.andengine.ui;

import java.io.IOException;

import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;

/**
 * Lacks AndEngine's onGameCreated and onGameDestroyed callbacks.
 */
public interface IGameInterface {
    EngineOptions onCreateEngineOptions();
    void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws IOException;
    void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws IOException;
    void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) throws IOException;
    void onResumeGame();
    void onPauseGame();

    interface OnCreateResourcesCallback { void onCreateResourcesFinished(); }
    interface OnCreateSceneCallback { void onCreateSceneFinished(Scene pScene); }
    interface OnPopulateSceneCallback { void onPopulateSceneFinished(); }
}
