// Plain stand-in for AndEngine (not its source): a name/value property.
package org.andengine.extension.tmx;

public class TMXObjectGroupProperty {
    private String mName, mValue;

    public String getName() { return mName; }
    public String getValue() { return mValue; }
}
