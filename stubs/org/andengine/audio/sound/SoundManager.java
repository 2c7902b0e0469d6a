// Plain stand-in for AndEngine (not its source): a token for sounds (no sound device).
package org.andengine.audio.sound;

public class SoundManager { }
