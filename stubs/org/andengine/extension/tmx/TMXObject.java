// Plain stand-in for AndEngine (not its source): a map object's rectangle and properties.
package org.andengine.extension.tmx;

import java.util.ArrayList;

public class TMXObject {
    private final int mX, mY, mWidth, mHeight;
    private final ArrayList<TMXObjectProperty> mProperties = new ArrayList<TMXObjectProperty>();

    public TMXObject(int pX, int pY, int pWidth, int pHeight) { mX = pX; mY = pY; mWidth = pWidth; mHeight = pHeight; }

    public int getX() { return mX; }
    public int getY() { return mY; }
    public int getWidth() { return mWidth; }
    public int getHeight() { return mHeight; }
    public ArrayList<TMXObjectProperty> getTMXObjectProperties() { return mProperties; }
}
