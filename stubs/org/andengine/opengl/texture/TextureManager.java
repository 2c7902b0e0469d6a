// Plain stand-in for AndEngine (not its source): a token passed to textures (nothing is uploaded).
package org.andengine.opengl.texture;

public class TextureManager { }
