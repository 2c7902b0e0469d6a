// Plain stand-in for AndEngine (not its source): a token for music (no sound device).
package org.andengine.audio.music;

public class MusicManager { }
