// Plain stand-in for AndEngine (not its source): what the engine is asked for.
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.IResolutionPolicy;

public class EngineOptions {
    /**
     * Nothing reads this, since there is no getter; in AndEngine the activity reads it to go
     * fullscreen.
     */
    private final boolean mFullscreen;
    private final ScreenOrientation mScreenOrientation;
    private final IResolutionPolicy mResolutionPolicy;
    private final Camera mCamera;
    private final AudioOptions mAudioOptions = new AudioOptions();
    private final RenderOptions mRenderOptions = new RenderOptions();
    private WakeLockOptions mWakeLockOptions;

    public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation, IResolutionPolicy pResolutionPolicy, Camera pCamera) {
        mFullscreen = pFullscreen; mScreenOrientation = pScreenOrientation; mResolutionPolicy = pResolutionPolicy; mCamera = pCamera;
    }

    public ScreenOrientation getScreenOrientation() { return mScreenOrientation; }
    public IResolutionPolicy getResolutionPolicy() { return mResolutionPolicy; }
    public Camera getCamera() { return mCamera; }
    public AudioOptions getAudioOptions() { return mAudioOptions; }
    public RenderOptions getRenderOptions() { return mRenderOptions; }
    /**
     * Only stored, with no getter, so no wake lock is ever held; AndEngine's activity reads it to
     * hold one.
     */
    public EngineOptions setWakeLockOptions(WakeLockOptions pWakeLockOptions) { mWakeLockOptions = pWakeLockOptions; return this; }
}
