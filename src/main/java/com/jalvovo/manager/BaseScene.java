package com.jalvovo.manager;

import com.jalvovo.GameActivity;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.ZoomCamera;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The scene every game scene extends. The shared objects come from ResourceManager, so
 * prepareManager must have run first; createScene runs from this constructor, before the
 * subclass's own field initialisers.
 */
public abstract class BaseScene extends Scene {
	protected Engine engine;
	protected GameActivity activity;
	protected ResourceManager resourceManager;
	protected VertexBufferObjectManager vbom;
	protected ZoomCamera camera;
	
	public BaseScene() {
		this.resourceManager = ResourceManager.getInstance();
		this.engine = resourceManager.engine;
		this.activity = resourceManager.activity;
		this.vbom = resourceManager.vbom;
		this.camera = resourceManager.camera;
		createScene();
	}
	
	public abstract void createScene();
	
	public abstract void onBackKeyPressed();
	
	public abstract SceneManager.SceneType getSceneType();
	
	public abstract void disposeScene();
}
