// Plain stand-in for AndEngine (not its source): music keeping its state (no sound device).
package org.andengine.audio.music;

public class Music {
    private final MusicManager mMusicManager;
    private boolean mPlaying, mPaused, mLooping, mReleased;
    private float mVolume = 1;

    public Music(MusicManager pMusicManager) { mMusicManager = pMusicManager; }

    public MusicManager getMusicManager() { return mMusicManager; }
    public void play() { mPlaying = true; mPaused = false; }
    public void pause() { if (mPlaying) { mPlaying = false; mPaused = true; } }
    /** Plays again only what pause() paused. */
    public void resume() { if (mPaused) play(); }
    public void stop() { mPlaying = false; mPaused = false; }
    public boolean isPlaying() { return mPlaying; }
    public void setLooping(boolean pLooping) { mLooping = pLooping; }
    public boolean isLooping() { return mLooping; }
    public void setVolume(float pVolume) { mVolume = pVolume; }
    public float getVolume() { return mVolume; }
    public void release() { stop(); mReleased = true; }
}
