// Plain stand-in for AndEngine (not its source): places sources in an atlas.
package org.andengine.opengl.texture.atlas.buildable.builder;

public interface ITextureAtlasBuilder<S, T> {
    class TextureAtlasBuilderException extends Exception {
    }
}
