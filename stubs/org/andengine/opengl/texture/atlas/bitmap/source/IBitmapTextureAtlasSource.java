// Plain stand-in for AndEngine (not its source): the source type named by atlas builders.
package org.andengine.opengl.texture.atlas.bitmap.source;

public interface IBitmapTextureAtlasSource { }
