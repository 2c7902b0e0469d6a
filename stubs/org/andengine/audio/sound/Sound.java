// Plain stand-in for AndEngine (not its source): a sound effect keeping its state (no sound device).
package org.andengine.audio.sound;

public class Sound {
    private final SoundManager mSoundManager;
    private boolean mPlaying, mReleased;
    private int mPlayCount;
    private float mRate = 1, mVolume = 1;

    public Sound(SoundManager pSoundManager) { mSoundManager = pSoundManager; }

    public SoundManager getSoundManager() { return mSoundManager; }
    public void play() { mPlaying = true; mPlayCount++; }
    public void stop() { mPlaying = false; }
    public boolean isPlaying() { return mPlaying; }
    public int getPlayCount() { return mPlayCount; }
    public void setRate(float pRate) { mRate = pRate; }
    public float getRate() { return mRate; }
    public void setVolume(float pVolume) { mVolume = pVolume; }
    public float getVolume() { return mVolume; }
    public void release() { mPlaying = false; mReleased = true; }
}
