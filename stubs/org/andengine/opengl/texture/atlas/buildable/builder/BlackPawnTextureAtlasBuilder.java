// Plain stand-in for AndEngine (not its source): keeps its spacing settings (nothing to place).
package org.andengine.opengl.texture.atlas.buildable.builder;

public class BlackPawnTextureAtlasBuilder<S, T> implements ITextureAtlasBuilder<S, T> {
    private final int mBorderSpacing, mSourceSpacing, mSourcePadding;

    public BlackPawnTextureAtlasBuilder(int pBorderSpacing, int pSourceSpacing, int pSourcePadding) {
        mBorderSpacing = pBorderSpacing; mSourceSpacing = pSourceSpacing; mSourcePadding = pSourcePadding;
    }

}
