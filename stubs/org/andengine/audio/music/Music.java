// Plain stand-in for AndEngine (not its source): music keeping its state (no sound device).
package org.andengine.audio.music;

public class Music {
    private boolean mPlaying, mPaused, mLooping;

    public Music(MusicManager pMusicManager) { }

    public void play() { mPlaying = true; mPaused = false; }
    public void pause() { if (mPlaying) { mPlaying = false; mPaused = true; } }
    /** Plays again only what pause() paused. */
    public void resume() { if (mPaused) play(); }
    public boolean isPlaying() { return mPlaying; }
    public void setLooping(boolean pLooping) { mLooping = pLooping; }
    public boolean isLooping() { return mLooping; }
}
