// Plain stand-in for AndEngine (not its source): a tiled sprite that steps through frames over time.
package org.andengine.entity.sprite;

import java.util.Arrays;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends TiledSprite {
    public static final int LOOP_CONTINUOUS = -1;

    public interface IAnimationListener {
        void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);
        void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);
        void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);
        void onAnimationFinished(AnimatedSprite pAnimatedSprite);
    }

    private long[] mFrameNanos;
    private long mPassNanos, mProgress;
    private int mFirstTile, mFrame, mLoopCount, mRemainingLoops, mGeneration;
    private IAnimationListener mListener;
    private boolean mRunning, mStarted;

    public AnimatedSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
    }


    public void stopAnimation() { mRunning = false; mGeneration++; }

    public void animate(long pFrameDuration) { animate(pFrameDuration, true); }

    public void animate(long pFrameDuration, boolean pLoop) { animate(pFrameDuration, pLoop ? LOOP_CONTINUOUS : 0, null); }

    public void animate(long pFrameDuration, boolean pLoop, IAnimationListener pListener) { animate(pFrameDuration, pLoop ? LOOP_CONTINUOUS : 0, pListener); }

    /** A loop count of n plays n + 1 times in all. */
    public void animate(long pFrameDuration, int pLoopCount, IAnimationListener pListener) {
        final long[] durations = new long[getTileCount()];
        Arrays.fill(durations, pFrameDuration);
        start(durations, 0, pLoopCount, pListener);
    }

    public void animate(long[] pFrameDurations, boolean pLoop) { animate(pFrameDurations, pLoop, null); }

    public void animate(long[] pFrameDurations, boolean pLoop, IAnimationListener pListener) { start(pFrameDurations, 0, pLoop ? LOOP_CONTINUOUS : 0, pListener); }

    public void animate(long[] pFrameDurations, int pFirstTileIndex, int pLastTileIndex, boolean pLoop) { animate(pFrameDurations, pFirstTileIndex, pLastTileIndex, pLoop, null); }

    /**
     * Durations are cut or zero-padded to the range length here, whereas AndEngine throws
     * IllegalArgumentException when their count differs from the number of frames.
     */
    public void animate(long[] pFrameDurations, int pFirstTileIndex, int pLastTileIndex, boolean pLoop, IAnimationListener pListener) {
        start(Arrays.copyOf(pFrameDurations, pLastTileIndex - pFirstTileIndex + 1), pFirstTileIndex, pLoop ? LOOP_CONTINUOUS : 0, pListener);
    }

    private void start(long[] pDurations, int pFirstTile, int pLoopCount, IAnimationListener pListener) {
        mFrameNanos = new long[pDurations.length];
        mPassNanos = 0;
        for (int i = 0; i < pDurations.length; i++) {
            mFrameNanos[i] = pDurations[i] * 1000000L;
            mPassNanos += mFrameNanos[i];
        }
        mFirstTile = pFirstTile;
        mLoopCount = mRemainingLoops = pLoopCount;
        mListener = pListener;
        mFrame = 0;
        mProgress = 0;
        mStarted = false;
        mRunning = true;
        mGeneration++;
        setCurrentTileIndex(pFirstTile);
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        if (mRunning) updateAnimation(pSecondsElapsed);
        super.onManagedUpdate(pSecondsElapsed);
    }

    private void updateAnimation(float pSecondsElapsed) {
        final int generation = mGeneration;
        final IAnimationListener l = mListener;
        if (!mStarted) {
            mStarted = true;
            if (l != null) {
                l.onAnimationStarted(this, mLoopCount);
                if (generation != mGeneration) return;
            }
        }
        mProgress += Math.round(pSecondsElapsed * 1e9);
        while (mProgress >= mPassNanos) {
            if (mRemainingLoops == 0) {
                mRunning = false;
                setFrame(mFrameNanos.length - 1, l);
                if (l != null && generation == mGeneration) l.onAnimationFinished(this);
                return;
            }
            if (mRemainingLoops > 0) mRemainingLoops--;
            mProgress -= mPassNanos;
            if (l != null) {
                l.onAnimationLoopFinished(this, mRemainingLoops, mLoopCount);
                if (generation != mGeneration) return;
            }
        }
        int frame = 0;
        for (long t = mProgress; t >= mFrameNanos[frame]; frame++) t -= mFrameNanos[frame];
        setFrame(frame, l);
    }

    private void setFrame(int pFrame, IAnimationListener pListener) {
        if (pFrame == mFrame) return;
        final int old = mFrame;
        mFrame = pFrame;
        setCurrentTileIndex(mFirstTile + pFrame);
        if (pListener != null) pListener.onAnimationFrameChanged(this, old, pFrame);
    }

    @Override
    public void reset() {
        super.reset();
        stopAnimation();
    }
}
