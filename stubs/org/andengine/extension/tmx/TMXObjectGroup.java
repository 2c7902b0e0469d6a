// Plain stand-in for AndEngine (not its source): a group of map objects with its properties.
package org.andengine.extension.tmx;

import java.util.ArrayList;

public class TMXObjectGroup {
    private final ArrayList<TMXObject> mTMXObjects = new ArrayList<TMXObject>();
    private final ArrayList<TMXObjectGroupProperty> mProperties = new ArrayList<TMXObjectGroupProperty>();

    public ArrayList<TMXObject> getTMXObjects() { return mTMXObjects; }
    public ArrayList<TMXObjectGroupProperty> getTMXObjectGroupProperties() { return mProperties; }
}
