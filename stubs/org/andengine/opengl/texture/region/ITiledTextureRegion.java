// Plain stand-in for AndEngine (not its source): a region split into tiles; width and height are one tile's.
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
    int getTileCount();
}
