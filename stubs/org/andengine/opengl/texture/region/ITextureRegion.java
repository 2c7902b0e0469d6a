// Plain stand-in for AndEngine (not its source): a part of a texture, with its size.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public interface ITextureRegion {
    float getWidth();
    float getHeight();
    ITexture getTexture();
}
