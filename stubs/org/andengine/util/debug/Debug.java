// Plain stand-in for AndEngine (not its source): logging to android.util.Log.
package org.andengine.util.debug;

import android.util.Log;

/**
 * Logs every call, ignoring AndEngine's debug-level filtering.
 */
public final class Debug {
    private static final String TAG = "AndEngine";

    private Debug() { }

    public static void d(String pMessage) { Log.d(TAG, pMessage); }
    public static void e(String pMessage) { Log.e(TAG, pMessage); }
    public static void e(Throwable pThrowable) { Log.e(TAG, String.valueOf(pThrowable), pThrowable); }
    public static void e(String pMessage, Throwable pThrowable) { Log.e(TAG, pMessage, pThrowable); }
}
