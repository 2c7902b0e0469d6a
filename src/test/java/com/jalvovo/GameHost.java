package com.jalvovo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.time.Duration;

import org.andengine.opengl.view.RenderSurfaceView;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * What Android does for the game here: starts GameActivity as a new process would, passes time on
 * the main looper, touches the render surface in the game's 800x480 units (y up).
 */
public class GameHost {
    public static final String SCREEN = "w800dp-h480dp-land-mdpi";

    public final ActivityController<GameActivity> controller;
    public final GameActivity activity;

    private GameHost(ActivityController<GameActivity> controller) {
        this.controller = controller;
        this.activity = controller.get();
    }

    /** A new process: the singletons that a process keeps are new, then the activity starts. */
    public static GameHost start() {
        clearStatic("com.jalvovo.manager.UserData", "INSTANCE");
        clearStatic("com.jalvovo.manager.SFXManager", "INSTANCE");
        return new GameHost(Robolectric.buildActivity(GameActivity.class).setup());
    }

    private static void clearStatic(String className, String fieldName) {
        try {
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void pass(float seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(seconds * 1000)));
    }

    public RenderSurfaceView surface() {
        View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return (RenderSurfaceView) ((ViewGroup) content).getChildAt(0);
    }

    /** A press and a release 0.1 s apart on the surface at (x, y) in game units. */
    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        pass(0.1f);
        touch(MotionEvent.ACTION_UP, x, y);
        pass(0.05f);
    }

    private void touch(int action, float x, float y) {
        View view = surface();
        float px = view.getWidth() == 0 ? x : x / 800f * view.getWidth();
        float py = view.getHeight() == 0 ? 480 - y : (1 - y / 480f) * view.getHeight();
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, px, py, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
