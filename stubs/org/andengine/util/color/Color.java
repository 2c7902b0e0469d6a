// Plain stand-in for AndEngine (not its source): the packed colour ints.
package org.andengine.util.color;

public final class Color {
    public static final int WHITE_ABGR_PACKED_INT = 0xFFFFFFFF;
    public static final int BLACK_ABGR_PACKED_INT = 0xFF000000;

    private Color() { }
}
