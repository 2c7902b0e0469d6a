// Plain stand-in for AndEngine's Box2D extension (not its source): reuses Vector2 objects.
package org.andengine.extension.physics.box2d.util;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

public class Vector2Pool {
    private static final ArrayList<Vector2> POOL = new ArrayList<Vector2>();

    public static synchronized Vector2 obtain(float x, float y) {
        Vector2 v = POOL.isEmpty() ? new Vector2() : POOL.remove(POOL.size() - 1);
        return v.set(x, y);
    }

    public static synchronized void recycle(Vector2 v) {
        POOL.add(v);
    }
}
