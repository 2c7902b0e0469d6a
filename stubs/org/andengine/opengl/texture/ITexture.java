// Plain stand-in for AndEngine (not its source): a texture that loads and unloads with nothing to upload.
package org.andengine.opengl.texture;

public interface ITexture {
    int getWidth();
    int getHeight();
    void load();
    void unload();
    boolean isLoadedToHardware();
}
