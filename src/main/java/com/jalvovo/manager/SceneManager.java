package com.jalvovo.manager;

import com.jalvovo.scene.ActionGameScene;
import com.jalvovo.scene.MainMenuScene;
import com.jalvovo.scene.SplashScene;

import org.andengine.engine.Engine;
import org.andengine.ui.IGameInterface.OnCreateSceneCallback;

/**
 * Builds each scene, shows it on the engine and keeps it as the current one.
 */
public class SceneManager {
	private BaseScene splashScene;
	private BaseScene menuScene;
	private BaseScene actionGameScene;
	
	private static final SceneManager INSTANCE = new SceneManager();
	
	private BaseScene currentScene;
	
	public enum SceneType {
		SCENE_SPLASH,
		SCENE_MENU,
		SCENE_ACTIONGAME,
	}
	
	public void setScene(BaseScene scene) {
		ResourceManager.getInstance().engine.setScene(scene);
		currentScene = scene;
	}
	
	public void createSplashScene(OnCreateSceneCallback pOnCreateSceneCallback) {
		ResourceManager.getInstance().loadSplashScreen();
		splashScene = new SplashScene();
		currentScene = splashScene;
		// The engine shows the splash once the callback has run the populate step.
		pOnCreateSceneCallback.onCreateSceneFinished(splashScene);
	}
	
	public void createMenuScene() {
		ResourceManager.getInstance().loadMenuResources();
		// The menu's flying player is the game's player image, so the game graphics load here,
		// once, and stay loaded for every round and every menu after it.
		ResourceManager.getInstance().loadToothResources();
		menuScene = new MainMenuScene();
		setScene(menuScene);
		splashScene.disposeScene();
		splashScene = null;
		ResourceManager.getInstance().unloadSplashScreen();
	}
	
	public void LoadLevel(int level, int chapter) {
		UserData.getInstance().setCurrentlevel(level);
		UserData.getInstance().setCurrentchapter(chapter);
		actionGameScene = new ActionGameScene();
		setScene(actionGameScene);
		ResourceManager.getInstance().unloadMenuTextures();
	}
	
	/**
	 * The next round, or the same one again after a reset: the old round is torn down and a new
	 * one shown.
	 */
	public void loadActionGameScene(final Engine mEngine) {
		actionGameScene.disposeScene();
		actionGameScene = new ActionGameScene();
		setScene(actionGameScene);
	}
	
	public void createMenuFromGameScene(final Engine mEngine) {
		actionGameScene.disposeScene();
		ResourceManager.getInstance().loadMenuTextures();
		menuScene = new MainMenuScene();
		setScene(menuScene);
	}
	
	public static SceneManager getInstance() {
		return INSTANCE;
	}
	
	public BaseScene getCurrentScene() {
		return currentScene;
	}
}
