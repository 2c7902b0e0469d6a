// Plain stand-in for AndEngine (not its source): the update loop as steps posted on the main looper, touches and the scene.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Each step runs as a message posted on the Android main looper and nothing is drawn, whereas
 * AndEngine runs its updates on its own update thread beside a GL render thread, so
 * runOnUpdateThread here runs its task on the main thread at the next step.
 */
public class Engine {
    private final EngineOptions mEngineOptions;
    private final Camera mCamera;
    private final TextureManager mTextureManager = new TextureManager();
    private final FontManager mFontManager = new FontManager();
    private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
    private final SoundManager mSoundManager;
    private final MusicManager mMusicManager;
    private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
    private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
    private final ArrayList<TouchEvent> mTouchEvents = new ArrayList<TouchEvent>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mStep = new Runnable() {
        @Override
        public void run() { step(); }
    };
    protected int mStepsPerSecond = 60;
    private Scene mScene;
    private boolean mRunning;
    private long mBaseTime, mLastStepTime;
    private int mStepCount;

    public Engine(EngineOptions pEngineOptions) {
        mEngineOptions = pEngineOptions;
        mCamera = pEngineOptions.getCamera();
        mSoundManager = pEngineOptions.getAudioOptions().needsSound() ? new SoundManager() : null;
        mMusicManager = pEngineOptions.getAudioOptions().needsMusic() ? new MusicManager() : null;
    }

    public EngineOptions getEngineOptions() { return mEngineOptions; }
    public Camera getCamera() { return mCamera; }
    public TextureManager getTextureManager() { return mTextureManager; }
    public FontManager getFontManager() { return mFontManager; }
    public VertexBufferObjectManager getVertexBufferObjectManager() { return mVertexBufferObjectManager; }

    public SoundManager getSoundManager() {
        if (mSoundManager == null) throw new IllegalStateException("To enable the SoundManager, check the EngineOptions!");
        return mSoundManager;
    }

    public MusicManager getMusicManager() {
        if (mMusicManager == null) throw new IllegalStateException("To enable the MusicManager, check the EngineOptions!");
        return mMusicManager;
    }

    public Scene getScene() { return mScene; }
    public void setScene(Scene pScene) { mScene = pScene; }
    public void registerUpdateHandler(IUpdateHandler pHandler) { mUpdateHandlers.add(pHandler); }
    public boolean unregisterUpdateHandler(IUpdateHandler pHandler) { return mUpdateHandlers.remove(pHandler); }
    public void clearUpdateHandlers() { mUpdateHandlers.clear(); }
    public synchronized void runOnUpdateThread(Runnable pRunnable) { mUpdateThreadRunnables.add(pRunnable); }
    public boolean isRunning() { return mRunning; }

    public void start() {
        if (mRunning) return;
        mRunning = true;
        mBaseTime = SystemClock.uptimeMillis();
        mStepCount = 0;
        mLastStepTime = -1;
        scheduleStep(mBaseTime);
    }

    public void stop() {
        mRunning = false;
        mHandler.removeCallbacks(mStep);
    }

    private void scheduleStep(long pNow) {
        long at = mBaseTime + Math.round(++mStepCount * 1000.0 / mStepsPerSecond);
        if (at <= pNow) {
            mBaseTime = pNow;
            mStepCount = 1;
            at = pNow + Math.round(1000.0 / mStepsPerSecond);
        }
        mHandler.postAtTime(mStep, at);
    }

    private void step() {
        if (!mRunning) return;
        final long now = SystemClock.uptimeMillis();
        final float seconds = mLastStepTime < 0 ? 1f / mStepsPerSecond : (now - mLastStepTime) / 1000f;
        mLastStepTime = now;
        scheduleStep(now);
        onUpdate(seconds);
    }

    /** One step: touches, update-thread runnables, engine handlers, the scene, the camera's HUD. */
    public void onUpdate(float pSecondsElapsed) {
        final ArrayList<TouchEvent> touches;
        final ArrayList<Runnable> runnables;
        synchronized (this) {
            touches = new ArrayList<TouchEvent>(mTouchEvents);
            mTouchEvents.clear();
            runnables = new ArrayList<Runnable>(mUpdateThreadRunnables);
            mUpdateThreadRunnables.clear();
        }
        for (TouchEvent touch : touches) onTouchEvent(touch);
        for (Runnable runnable : runnables) runnable.run();
        for (IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
            if (mUpdateHandlers.contains(handler)) handler.onUpdate(pSecondsElapsed);
        }
        if (mScene != null) mScene.onUpdate(pSecondsElapsed);
        if (mCamera.hasHUD()) mCamera.getHUD().onUpdate(pSecondsElapsed);
    }

    protected boolean onTouchEvent(TouchEvent pTouchEvent) {
        if (mCamera.hasHUD() && mCamera.getHUD().onSceneTouchEvent(pTouchEvent)) return true;
        return mScene != null && mScene.onSceneTouchEvent(pTouchEvent);
    }

    /** Maps surface pixels onto the camera (y up) and queues the touch for the next step. */
    public boolean onTouch(View pView, MotionEvent pEvent) {
        final int action;
        switch (pEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: action = TouchEvent.ACTION_DOWN; break;
            case MotionEvent.ACTION_UP: action = TouchEvent.ACTION_UP; break;
            case MotionEvent.ACTION_MOVE: action = TouchEvent.ACTION_MOVE; break;
            case MotionEvent.ACTION_CANCEL: action = TouchEvent.ACTION_CANCEL; break;
            default: return false;
        }
        final float w = pView.getWidth(), h = pView.getHeight(), camW = mCamera.getWidth(), camH = mCamera.getHeight();
        final float x, y;
        if (w == 0 || h == 0) {
            x = mCamera.getXMin() + pEvent.getX();
            y = mCamera.getYMin() + camH - pEvent.getY();
        } else {
            x = mCamera.getXMin() + pEvent.getX() / w * camW;
            y = mCamera.getYMin() + (1 - pEvent.getY() / h) * camH;
        }
        synchronized (this) { mTouchEvents.add(new TouchEvent(action, x, y)); }
        return true;
    }
}
