// Plain stand-in for AndEngine (not its source): wake lock values (kept).
package org.andengine.engine.options;

public enum WakeLockOptions { SCREEN_ON }
