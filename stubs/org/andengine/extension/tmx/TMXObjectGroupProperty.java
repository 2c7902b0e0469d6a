// Plain stand-in for AndEngine (not its source): a name/value property.
package org.andengine.extension.tmx;

public class TMXObjectGroupProperty {
    private final String mName, mValue;

    public TMXObjectGroupProperty(String pName, String pValue) { mName = pName; mValue = pValue; }

    public String getName() { return mName; }
    public String getValue() { return mValue; }
}
