package com.jalvovo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jalvovo.manager.SceneManager;
import com.jalvovo.scene.ActionGameScene;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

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

    /** Started, with the main menu shown. */
    public static GameHost menu() {
        GameHost host = start();
        host.pass(0.2f);
        return host;
    }

    /** Started, with play tapped and the first round's scene shown. */
    public static GameHost round() {
        GameHost host = menu();
        host.tap(400, 170);
        host.pass(0.5f);
        return host;
    }

    public ActionGameScene scene() {
        return (ActionGameScene) SceneManager.getInstance().getCurrentScene();
    }

    /** Passes time in steps of a tenth of a second until the condition holds. */
    public void passUntil(BooleanSupplier condition, float maxSeconds) {
        for (float t = 0; !condition.getAsBoolean(); t += 0.1f) {
            if (t > maxSeconds) {
                throw new AssertionError("not reached in " + maxSeconds + " s");
            }
            pass(0.1f);
        }
    }

    /** The round's intro, up to the moment one tap is allowed. */
    public ActionGameScene intro() {
        final ActionGameScene scene = scene();
        passUntil(() -> scene.CouldTouch, 12);
        return scene;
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

    /** A private field, for what the game keeps to itself. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void setField(Object owner, Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(owner, value);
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
