// Plain stand-in for AndEngine (not its source): text alignment values.
package org.andengine.util.adt.align;

public enum HorizontalAlign { LEFT, CENTER, RIGHT }
