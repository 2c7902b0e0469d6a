// Plain stand-in for AndEngine (not its source): screen orientation values (kept).
package org.andengine.engine.options;

public enum ScreenOrientation { LANDSCAPE_FIXED, PORTRAIT_FIXED }
