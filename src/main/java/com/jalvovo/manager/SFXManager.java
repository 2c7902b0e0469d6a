/*
 * Loads the game's sound effects from sfx/ and its looping music from mfx/ once, in a lazily built
 * singleton, and lets a sound or the music play only while its switch in UserData is on. The
 * static checks call getInstance first, so building the manager, and with it reading the saved
 * switches, comes before any switch is read. Toggling music flips its switch and then pauses or
 * plays the track to match.
 */
package com.jalvovo.manager;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.util.debug.Debug;

import java.io.IOException;

/**
 * The game's sound effects and looping music. Muting is kept in UserData's switches, 1.0 on and
 * 0.0 off, so it is saved and read back on the next start.
 */
public class SFXManager {
	private static SFXManager INSTANCE;
	
	private Music mMusic;
	private Sound mClickSound;
	private Sound mFire1Sound;
	private Sound mFire2Sound;
	private Sound mBombSound;
	private Sound mOverSound;
	private Sound mWinSound;
	
	/**
	 * Needs ResourceManager's engine, activity and context already set; every asset loads here, on
	 * the first getInstance.
	 */
	private SFXManager() {
		final ResourceManager resourceManager = ResourceManager.getInstance();
		// The music starts before the menu has read the saved switches, so they are read here.
		UserData.getInstance().init(resourceManager.context);
		// The base paths are set before any factory call, so the asset names below are relative to
		// them.
		SoundFactory.setAssetBasePath("sfx/");
		MusicFactory.setAssetBasePath("mfx/");
		try {
			mClickSound = SoundFactory.createSoundFromAsset(resourceManager.engine.getSoundManager(), resourceManager.activity, "click.wav");
			mFire1Sound = SoundFactory.createSoundFromAsset(resourceManager.engine.getSoundManager(), resourceManager.activity, "fire1.wav");
			mFire2Sound = SoundFactory.createSoundFromAsset(resourceManager.engine.getSoundManager(), resourceManager.activity, "fire2.wav");
			mBombSound = SoundFactory.createSoundFromAsset(resourceManager.engine.getSoundManager(), resourceManager.activity, "bomb.wav");
			mOverSound = SoundFactory.createSoundFromAsset(resourceManager.engine.getSoundManager(), resourceManager.activity, "over.wav");
			mWinSound = SoundFactory.createSoundFromAsset(resourceManager.engine.getSoundManager(), resourceManager.activity, "win.wav");
			mMusic = MusicFactory.createMusicFromAsset(resourceManager.engine.getMusicManager(), resourceManager.activity, "music.wav");
			mMusic.setLooping(true);
		} catch (final IOException e) {
			Debug.e(e);
		}
	}
	
	/**
	 * Synchronized so that two first calls at the same time still build a single instance.
	 */
	public static synchronized SFXManager getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new SFXManager();
		}
		return INSTANCE;
	}
	
	public static boolean isSoundMuted() {
		// Called for its side effect: the first call builds the manager, which reads the saved
		// switches into UserData.
		getInstance();
		return UserData.getInstance().getmSoundSwitch() == 0f;
	}
	
	public static boolean isMusicMuted() {
		getInstance();
		return UserData.getInstance().getmMusicSwitch() == 0f;
	}
	
	public static void toggleSoundMuted() {
		// A muted switch (0) becomes 1; any other value becomes 0.
		UserData.getInstance().setmSoundSwitch(isSoundMuted() ? 1f : 0f);
	}
	
	public static void toggleMusicMuted() {
		UserData.getInstance().setmMusicSwitch(isMusicMuted() ? 1f : 0f);
		// Reads the switch it just wrote: turning music off pauses the track, and turning it on
		// plays it.
		if (isMusicMuted()) {
			pauseMusic();
		} else {
			playMusic();
		}
	}
	
	public static void playMusic() {
		if (!isMusicMuted()) {
			getInstance().mMusic.play();
		}
	}
	
	public static void pauseMusic() {
		getInstance().mMusic.pause();
	}
	
	public static void resumeMusic() {
		if (!isMusicMuted()) {
			getInstance().mMusic.resume();
		}
	}
	
	public static void playClick(float pRate, float pVolume) {
		getInstance().playSound(getInstance().mClickSound, pRate, pVolume);
	}
	
	public void playFire1(float pRate, float pVolume) {
		playSound(mFire1Sound, pRate, pVolume);
	}
	
	public void playFire2(float pRate, float pVolume) {
		playSound(mFire2Sound, pRate, pVolume);
	}
	
	public void playBomb(float pRate, float pVolume) {
		playSound(mBombSound, pRate, pVolume);
	}
	
	public void playOver(float pRate, float pVolume) {
		playSound(mOverSound, pRate, pVolume);
	}
	
	public void playWin(float pRate, float pVolume) {
		playSound(mWinSound, pRate, pVolume);
	}
	
	/**
	 * Rate and volume are set on the shared Sound before each play, and only while sound is on;
	 * while muted the call changes nothing.
	 */
	private void playSound(Sound pSound, float pRate, float pVolume) {
		if (!isSoundMuted()) {
			pSound.setRate(pRate);
			pSound.setVolume(pVolume);
			pSound.play();
		}
	}
}
