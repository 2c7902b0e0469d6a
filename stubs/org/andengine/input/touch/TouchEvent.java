// Plain stand-in for AndEngine (not its source): a touch in camera units (y up).
package org.andengine.input.touch;

public class TouchEvent {
    public static final int ACTION_DOWN = 0, ACTION_UP = 1, ACTION_MOVE = 2, ACTION_CANCEL = 3;
    private final int mAction;
    private final float mX, mY;

    public TouchEvent(int pAction, float pX, float pY) { mAction = pAction; mX = pX; mY = pY; }

    public float getX() { return mX; }
    public float getY() { return mY; }
    public boolean isActionDown() { return mAction == ACTION_DOWN; }
    public boolean isActionUp() { return mAction == ACTION_UP; }

    @Override
    public String toString() { return "TouchEvent[" + mAction + " " + mX + "," + mY + "]"; }
}
