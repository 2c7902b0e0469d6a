// Plain stand-in for AndEngine (not its source): a plain colour background.
package org.andengine.entity.scene.background;

import org.andengine.util.adt.color.Color;

public class Background implements IBackground {
    private final Color mColor;

    public Background(Color pColor) { mColor = pColor; }

    public Background(float pRed, float pGreen, float pBlue) { this(new Color(pRed, pGreen, pBlue)); }

    public Color getColor() { return mColor; }
}
