/*
 * Keeps the game's saved progress, settings and weapon stats in one shared instance backed by a
 * private SharedPreferences file. init reads every stored value once into plain fields, using a
 * default for any key not yet saved; after that each getter returns its cached field without
 * touching storage. Each setter updates the field, puts the same value into the shared editor and
 * commits it at once, so memory and file hold the same value after every call. init must run
 * before any setter, since the editor is created there, and every instance method locks the single
 * instance.
 */
package com.jalvovo.manager;

import android.content.Context;
import android.content.SharedPreferences;

public class UserData {
	/**
	 * Name of the preferences file; changing it starts every player from the defaults in init,
	 * because values saved under the old name are no longer read.
	 */
	private static final String PREFS_NAME                    = "DestroyP";
	/**
	 * Each key below is the string under which one value is stored; init and the value's setter
	 * must use the same key, and renaming a key makes init fall back to its default for existing
	 * players.
	 */
	private static final String UNLOCKED_LEVEL_KEY            = "unlockedLevels";
	private static final String SOUND_KEY                     = "soundKey";
	private static final String SOUND_SWITCH			      = "soundswitch";
	private static final String MUSIC_SWITCH				  = "musicswitch";
	private static final String MONEY_COUNT                   = "moneycount";
	private static final String WEAPON1                       = "weapon1";
	private static final String WEAPON2                       = "weapon2";
	private static final String WEAPON3                       = "weapon3";
	private static final String CLASSICHIGHSCORE			 = "classicHighScore";
	private static final String ACTIONHIGHSCORE				 = "actionHighScore";
	private static final String CURRENTWEAPON				 = "CurrentWeapon";
	private static final String CURRENTWORLD				 = "currentworld";
	private static final String CURRENTCHAPTER			     = "currentchapter";
	private static final String CURRENTLEVEL				 = "currentlevel";

	private static final String REVOLVERLEVEL				 = "revolverlevel";
	private static final String REVOLVERTIME				 = "revolvertime";
	private static final String REVOLVERBULLET				 = "revolverbullet";
	
	private static final String AKLEVEL				         = "aklevel";
	private static final String AKTIME				         = "aktime";
	private static final String AKBULLET				     = "akbullet";
	
	private static final String MACHINELEVEL				 = "machinelevel";
	private static final String MACHINETIME				     = "machinetime";
	private static final String MACHINEBULLET				 = "machinebullet";
	
	private static final String OPENGAME                     = "opengame";
	
	private static final String GAMESCORE                    = "gamescore";
	private static final String CURRENTDAY					 = "currentday";
	private static final String HIGHSCORE                    = "highscore";

	/**
	 * Created lazily by getInstance and kept for the life of the process.
	 */
	private static UserData INSTANCE;
	
	/**
	 * Null until the first init; once it is set, later init calls do nothing.
	 */
	private SharedPreferences mSettings;
	/**
	 * One editor reused by every setter; each setter commits right after its own put, so no edit
	 * waits for a later call to be written.
	 */
	private SharedPreferences.Editor mEditor;

	/**
	 * Cached copies of the stored values; before init they hold Java defaults (false, 0, 0.0f),
	 * not the defaults init reads with.
	 */
	private boolean mSoundEnabled;
	private float mMusicSwitch;
	private float mSoundSwitch;
	private int mMoney;
	private int mUnlockedLevels;
	private int mWeapon1Status;
	private int mWeapon2Status;
	private int mWeapon3Status;
	
	private int mCurrentWeapon;
	private int ClassicHighScore;
	private int ActionHighScore;
	private int CurrentWorld;
	private int CurrentChapter;
	private int CurrentLevel;
	
	private int RevolverLevel;
	private float RevolverReloadingtime;
	private int RevolverBullet;
	
	private int AKLevel;
	private float AKReloadingTime;
	private int AKbullets;
	
	private int MachineLevel;
	private float MachineReloadingTime;
	private int MachineBullets;
	
	private int OpenThisGameNumber;
	
	private int GameScore;
	private int CurrentDay;
	private int HighScore;
	/**
	 * Package-private, so classes in other packages reach the instance only through getInstance.
	 */
	UserData() {
		
	}
	
	/**
	 * Synchronized on the class, so two threads calling at once still create only one instance.
	 */
	public synchronized static UserData getInstance() {
		if(INSTANCE == null) {
			INSTANCE = new UserData();
		}
		
		return INSTANCE;
	}
	
	public synchronized void init(Context pContext) {
		// Only the first call loads; a later call with another Context keeps the first file and
		// the values already cached, including any changed by setters since.
		if (mSettings == null) {
			// Only this app can read the file.
			mSettings = pContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			mEditor = mSettings.edit();
			// A fresh install starts with level 1 unlocked, sound on and both volume switches at
			// 1.0f.
			mUnlockedLevels = mSettings.getInt(UNLOCKED_LEVEL_KEY, 1);
			mSoundEnabled = mSettings.getBoolean(SOUND_KEY, true);
			mMoney = mSettings.getInt(MONEY_COUNT, 0);
			mSoundSwitch = mSettings.getFloat(SOUND_SWITCH, 1.0f);
			mMusicSwitch = mSettings.getFloat(MUSIC_SWITCH, 1.0f);
			// Weapon 1 defaults to status 2, weapons 2 and 3 to status 0.
			mWeapon1Status = mSettings.getInt(WEAPON1, 2);
			mWeapon2Status = mSettings.getInt(WEAPON2, 0);
			mWeapon3Status = mSettings.getInt(WEAPON3, 0);
			ClassicHighScore = mSettings.getInt(CLASSICHIGHSCORE, 0);
			ActionHighScore = mSettings.getInt(ACTIONHIGHSCORE,0);
			CurrentLevel = mSettings.getInt(CURRENTLEVEL, 1);
			CurrentChapter = mSettings.getInt(CURRENTCHAPTER, 1);
			CurrentWorld = mSettings.getInt(CURRENTWORLD, 1);
			mCurrentWeapon = mSettings.getInt(CURRENTWEAPON, 0);
			// Each weapon starts at level 1 with its own reload time and bullet count: revolver
			// 0.9f and 6, AK 1.8f and 30, machine 2.5f and 48.
			RevolverLevel = mSettings.getInt(REVOLVERLEVEL, 1);
			RevolverReloadingtime = mSettings.getFloat(REVOLVERTIME, 0.9f);
			RevolverBullet = mSettings.getInt(REVOLVERBULLET, 6);
			AKLevel = mSettings.getInt(AKLEVEL, 1);
			AKReloadingTime = mSettings.getFloat(AKTIME, 1.8f);
			AKbullets = mSettings.getInt(AKBULLET, 30);
			MachineLevel = mSettings.getInt(MACHINELEVEL, 1);
			MachineReloadingTime = mSettings.getFloat(MACHINETIME, 2.5f);
			MachineBullets = mSettings.getInt(MACHINEBULLET, 48);
			OpenThisGameNumber = mSettings.getInt(OPENGAME, 0);
			
			GameScore = mSettings.getInt(GAMESCORE, 0);
			// Current day starts at 1, while score and high score start at 0.
			CurrentDay = mSettings.getInt(CURRENTDAY, 1);
			HighScore = mSettings.getInt(HIGHSCORE, 0);
		}
	}
	
	/**
	 * Getters only read cached fields, so they cost no file access and reflect any setter call at
	 * once.
	 */
	public synchronized int getMaxUnlockedLevel() {
		
		return mUnlockedLevels;
	}
	
	public synchronized boolean isSoundEnabled() {
		return mSoundEnabled;
	}
	
	public synchronized int getMoney(){
		return mMoney;
	}
	
	public synchronized float getmSoundSwitch() {
		return mSoundSwitch;
	}
	
	public synchronized float getmMusicSwitch(){
		return mMusicSwitch;
	}
	
	public synchronized int getmWeapon1Status() {
		return mWeapon1Status;
	}
	
	public synchronized int getmWeapon2Status() {
		return mWeapon2Status;
	}
	
	public synchronized int getmWeapon3Status() {
		return mWeapon3Status;
	}
	
	public synchronized int getmCurrentWeapon() {
		return mCurrentWeapon;
	}
	
	public synchronized int getClassicHighScore() {
		return ClassicHighScore;
	}
	
	public synchronized int getActionHighScore() {
		return ActionHighScore;
	}
	
	public synchronized int getRevolverLevel() {
		return RevolverLevel;
	}
	
	public synchronized int getRevolverBullet() {
		return RevolverBullet;
	}
	
	public synchronized float getRevolverReloadingtime() {
		return RevolverReloadingtime;
	}
	
	public synchronized int getAKLevel() {
		return AKLevel;
	}
	
	public synchronized int getAKbullets(){
		return AKbullets;
	}
	
	public synchronized float getAKReloadingTime() {
		return AKReloadingTime;
	}
	
	public synchronized int getMachineLevel() {
		return MachineLevel;
	}
	
	public synchronized int getMachineBullets(){
		return MachineBullets;
	}
	
	public synchronized float getMachineReloadingTime() {
		return MachineReloadingTime;
		}
	public synchronized int getOpenThisGameNumber() {
		return OpenThisGameNumber;
	}
	
	public synchronized int getCurrentLevel() {
		return CurrentLevel;
	}
	public synchronized int getCurrentChapter() {
		return CurrentChapter;
	}
	
	public synchronized int getCurrentWorld() {
		return CurrentWorld;
	}
	
	public synchronized int getGameScore() {
		return GameScore;
	}
	
	public synchronized int getCurrentDay() {
		return CurrentDay;
	}
	
	public synchronized int getHighScore() {
		return HighScore;
	}
	
	/**
	 * Adds one with no upper limit and stores the new count: with the default of 1, the first call
	 * caches and stores 2.
	 */
	public synchronized void unlockNextLevel() {
		mUnlockedLevels++;
		mEditor.putInt(UNLOCKED_LEVEL_KEY, mUnlockedLevels);
		// commit writes to storage on the calling thread before returning; its boolean result is
		// not checked here.
		mEditor.commit();
	}
	
	/**
	 * Every setter below follows the same order, field then put then commit, all under the
	 * instance lock, so a getter on another thread waits until the value is both cached and
	 * committed.
	 */
	public synchronized void setSoundEnabled(boolean pEnableSound) {
		mSoundEnabled = pEnableSound;
		mEditor.putBoolean(SOUND_KEY, mSoundEnabled);
		mEditor.commit();
	}
	
	/**
	 * Replaces the total rather than adding to it: to add 50 to a balance of 100 a caller passes
	 * 150.
	 */
	public synchronized void setMoney(int Money) {
		mMoney = Money;
		mEditor.putInt(MONEY_COUNT, mMoney);
		mEditor.commit();
	}
	
	public synchronized void setmSoundSwitch(float sound){
		mSoundSwitch = sound;
		mEditor.putFloat(SOUND_SWITCH, mSoundSwitch);
		mEditor.commit();
	}
	
	public synchronized void setmMusicSwitch(float music){
		mMusicSwitch = music;
		mEditor.putFloat(MUSIC_SWITCH, mMusicSwitch);
		mEditor.commit();
	}
	
	public synchronized void setWeapon1(int status){
		mWeapon1Status = status;
		mEditor.putInt(WEAPON1, mWeapon1Status);
		mEditor.commit();
	}
	
	public synchronized void setWeapon2(int status){
		mWeapon2Status = status;
		mEditor.putInt(WEAPON2, mWeapon2Status);
		mEditor.commit();
	}
	
	public synchronized void setWeapon3(int status){
		mWeapon3Status = status;
		mEditor.putInt(WEAPON3, mWeapon3Status);
		mEditor.commit();
	}
	
	public synchronized void setmCurrentWeapon(int currentweapon){
		mCurrentWeapon = currentweapon;
		mEditor.putInt(CURRENTWEAPON, mCurrentWeapon);
		mEditor.commit();
	}
	
	/**
	 * Stores the value as given; any comparison with the old score has to happen before the call.
	 */
	public synchronized void setClassicHighScore(int highscore){
		ClassicHighScore = highscore;
		mEditor.putInt(CLASSICHIGHSCORE, ClassicHighScore);
		mEditor.commit();
	}
	
	public synchronized void setActionHighScore(int highscore){
		ActionHighScore = highscore;
		mEditor.putInt(ACTIONHIGHSCORE, ActionHighScore);
		mEditor.commit();
	}
	
	/**
	 * Level, reload time and bullet count of each weapon are set separately, each with its own
	 * commit.
	 */
	public synchronized void setRevolverlevel(int level){
		RevolverLevel = level;
		mEditor.putInt(REVOLVERLEVEL,RevolverLevel);
		mEditor.commit();
	}
	
	public synchronized void setAklevel(int level){
		AKLevel = level;
		mEditor.putInt(AKLEVEL, AKLevel);
		mEditor.commit();
	}
	
	public synchronized void setMachinelevel(int level){
		MachineLevel = level;
		mEditor.putInt(MACHINELEVEL, MachineLevel);
		mEditor.commit();
	}
	
	public synchronized void setRevolvertime(float time){
		RevolverReloadingtime = time;
		mEditor.putFloat(REVOLVERTIME , RevolverReloadingtime);
		mEditor.commit();
	}
	
	public synchronized void setAktime(float time){
		AKReloadingTime = time;
		mEditor.putFloat(AKTIME, AKReloadingTime);
		mEditor.commit();
	}
	
	public synchronized void setMachinetime(float time){
		MachineReloadingTime = time;
		mEditor.putFloat(MACHINETIME, MachineReloadingTime);
		mEditor.commit();
	}
	
	public synchronized void setRevolverbullet(int bullet){
		RevolverBullet = bullet;
		mEditor.putInt(REVOLVERBULLET, RevolverBullet);
		mEditor.commit();
	}
	
	public synchronized void setAkbullet(int bullet){
		AKbullets = bullet;
		mEditor.putInt(AKBULLET, AKbullets);
		mEditor.commit();
	}
	
	public synchronized void setMachinebullet(int bullet){
		MachineBullets = bullet;
		mEditor.putInt(MACHINEBULLET, MachineBullets);
		mEditor.commit();
	}
	
	/**
	 * Replaces the stored count; to count one more opening a caller passes getOpenThisGameNumber()
	 * + 1.
	 */
	public synchronized void setOpenThisGameNumber(int number){
		OpenThisGameNumber = number;
		mEditor.putInt(OPENGAME, OpenThisGameNumber);
		mEditor.commit();
	}
	
	public synchronized void setCurrentlevel(int levelnumber) {
		CurrentLevel = levelnumber;
		mEditor.putInt(CURRENTLEVEL, CurrentLevel);
		mEditor.commit();
	}
	public synchronized void setCurrentchapter(int chapterNumber) {
		CurrentChapter = chapterNumber;
		mEditor.putInt(CURRENTCHAPTER, CurrentChapter);
		mEditor.commit();
	}

	public synchronized void setCurrentworld(int worldNumber) {
		CurrentWorld = worldNumber;
		mEditor.putInt(CURRENTWORLD, CurrentWorld);
		mEditor.commit();
	}
	
	public synchronized void setGameScore(int gameScore) {
		GameScore = gameScore;
		mEditor.putInt(GAMESCORE, GameScore);
		mEditor.commit();
	}
	
	/**
	 * MainMenuScene resets this to 1 together with setGameScore(0) when a new game starts.
	 */
	public synchronized void setCurrentday(int day) {
		CurrentDay = day;
		mEditor.putInt(CURRENTDAY, CurrentDay);
		mEditor.commit();
	}
	
	public synchronized void setHighScore(int high) {
		HighScore = high;
		mEditor.putInt(HIGHSCORE, HighScore);
		mEditor.commit();
	}
}
