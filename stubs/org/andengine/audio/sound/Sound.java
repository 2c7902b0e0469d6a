// Plain stand-in for AndEngine (not its source): a sound effect keeping its state (no sound device).
package org.andengine.audio.sound;

public class Sound {
    private boolean mPlaying;
    private int mPlayCount;
    private float mRate = 1, mVolume = 1;

    public Sound(SoundManager pSoundManager) { }

    public void play() { mPlaying = true; mPlayCount++; }
    public boolean isPlaying() { return mPlaying; }
    public int getPlayCount() { return mPlayCount; }
    public void setRate(float pRate) { mRate = pRate; }
    public float getRate() { return mRate; }
    public void setVolume(float pVolume) { mVolume = pVolume; }
    public float getVolume() { return mVolume; }
}
