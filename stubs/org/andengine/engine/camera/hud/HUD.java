// Plain stand-in for AndEngine (not its source): the scene laid over the camera.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene { }
