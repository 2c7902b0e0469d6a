package com.jalvovo;

import com.jalvovo.manager.SceneManager;
import com.jalvovo.manager.UserData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start, not a test: Android (Robolectric here) starts GameActivity, the engine runs for
 * -Dplay.seconds, the taps in -Dplay.taps ("x,y@seconds", separated by ';', in the game's 800x480
 * units, y up) reach the render surface, and once a second the scene and the saved progress are
 * printed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameHost.SCREEN)
public class Play {
    @Test
    public void play() {
        float seconds = Float.parseFloat(System.getProperty("play.seconds", "20"));
        String[] taps = System.getProperty("play.taps", "").trim().split("\\s*;\\s*");
        GameHost host = GameHost.start();
        int nextTap = 0;
        for (int tenth = 0; tenth <= seconds * 10; tenth++) {
            if (tenth > 0) {
                host.pass(0.1f);
            }
            while (nextTap < taps.length && !taps[nextTap].isEmpty()
                    && Float.parseFloat(taps[nextTap].split("@")[1]) <= tenth / 10f + 1e-4f) {
                String[] xy = taps[nextTap++].split("@")[0].split(",");
                System.out.println("tap at " + xy[0] + "," + xy[1]);
                host.tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
            }
            if (tenth % 10 == 0) {
                UserData data = UserData.getInstance();
                System.out.println(tenth / 10 + " s: " + SceneManager.getInstance().getCurrentScene().getSceneType()
                        + ", day " + data.getCurrentDay() + ", score " + data.getGameScore() + ", best " + data.getHighScore());
            }
        }
    }
}
