// Plain stand-in for AndEngine (not its source): the visible window of the scene, with its HUD.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;

public class Camera {
    private float mXMin, mYMin;
    private final float mWidth, mHeight;
    private HUD mHUD;

    public Camera(float pX, float pY, float pWidth, float pHeight) {
        mXMin = pX; mYMin = pY; mWidth = pWidth; mHeight = pHeight;
    }

    public float getXMin() { return mXMin; }
    public float getYMin() { return mYMin; }
    public float getWidth() { return mWidth; }
    public float getHeight() { return mHeight; }

    public void setCenter(float pCenterX, float pCenterY) {
        mXMin = pCenterX - mWidth * 0.5f; mYMin = pCenterY - mHeight * 0.5f;
    }

    public HUD getHUD() { return mHUD; }
    /**
     * Only stores the HUD; AndEngine's Camera also hands itself to the HUD it is given.
     */
    public void setHUD(HUD pHUD) { mHUD = pHUD; }
    public boolean hasHUD() { return mHUD != null; }
}
