// Plain stand-in for AndEngine (not its source): sounds from assets (the asset is opened and closed).
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

public final class SoundFactory {
    private static String sAssetBasePath = "";

    private SoundFactory() { }

    public static void setAssetBasePath(String pAssetBasePath) { sAssetBasePath = pAssetBasePath; }

    public static Sound createSoundFromAsset(SoundManager pSoundManager, Context pContext, String pAssetPath) throws IOException {
        pContext.getAssets().open(sAssetBasePath + pAssetPath).close();
        return new Sound(pSoundManager);
    }
}
