// Plain stand-in for AndEngine (not its source): a map object's rectangle and properties.
package org.andengine.extension.tmx;

import java.util.ArrayList;

public class TMXObject {
    private int mX, mY, mWidth, mHeight;
    private final ArrayList<TMXObjectProperty> mProperties = new ArrayList<TMXObjectProperty>();

    public int getX() { return mX; }
    public int getY() { return mY; }
    public int getWidth() { return mWidth; }
    public int getHeight() { return mHeight; }
    public ArrayList<TMXObjectProperty> getTMXObjectProperties() { return mProperties; }
}
