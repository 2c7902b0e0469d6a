/*
 * Tests the two mute switches of SFXManager after the menu has started the sound and music. Each
 * toggle writes its state to UserData as 0 or 1, and the tests read the private Sound and Music
 * fields to check what was really played.
 */
package com.jalvovo.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalvovo.GameHost;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Muting: it stops the effects and the music, and it is saved. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameHost.SCREEN)
public class SFXManagerTest {

    @Test
    public void soundMutingSilencesEveryEffectAndIsSaved() {
        GameHost.menu();
        SFXManager sfx = SFXManager.getInstance();
        // Reads SFXManager's private mFire1Sound so its play count, rate and volume can be
        // checked.
        Sound fire = GameHost.field(sfx, "mFire1Sound");
        sfx.playFire1(1.5f, 0.4f);
        assertEquals(1, fire.getPlayCount());
        assertEquals(1.5f, fire.getRate(), 0);
        assertEquals(0.4f, fire.getVolume(), 0);

        // Muting the sound stores 0 in UserData's sound switch, and after that no play call
        // reaches any effect.
        SFXManager.toggleSoundMuted();
        assertEquals(0f, UserData.getInstance().getmSoundSwitch(), 0);
        sfx.playFire1(1, 1);
        sfx.playFire2(1, 1);
        sfx.playBomb(1, 1);
        sfx.playOver(1, 1);
        sfx.playWin(1, 1);
        SFXManager.playClick(1, 1);
        for (String name : new String[] {"mFire2Sound", "mBombSound", "mOverSound", "mWinSound", "mClickSound"}) {
            assertEquals(name, 0, GameHost.<Sound>field(sfx, name).getPlayCount());
        }
        // The fire count stays at the 1 from before muting.
        assertEquals(1, fire.getPlayCount());
    }

    @Test
    public void musicMutingPausesTheMusicAndKeepsItOff() {
        GameHost host = GameHost.menu();
        Music music = GameHost.field(SFXManager.getInstance(), "mMusic");
        // On the menu the music already plays and loops.
        assertTrue(music.isPlaying() && music.isLooping());

        SFXManager.toggleMusicMuted();
        assertTrue(SFXManager.isMusicMuted());
        assertEquals(0f, UserData.getInstance().getmMusicSwitch(), 0);
        assertFalse(music.isPlaying());
        // Pausing and resuming the activity, then calling playMusic, must not restart music that
        // is muted.
        host.controller.pause();
        host.controller.resume();
        SFXManager.playMusic();
        assertFalse(music.isPlaying());

        // Unmuting stores 1 and starts the music again.
        SFXManager.toggleMusicMuted();
        assertEquals(1f, UserData.getInstance().getmMusicSwitch(), 0);
        assertTrue(music.isPlaying());
    }
}
