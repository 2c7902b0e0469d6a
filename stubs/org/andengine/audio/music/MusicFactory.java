// Plain stand-in for AndEngine (not its source): music from assets (the asset is opened and closed).
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

public final class MusicFactory {
    private static String sAssetBasePath = "";

    private MusicFactory() { }

    public static void setAssetBasePath(String pAssetBasePath) { sAssetBasePath = pAssetBasePath; }

    public static Music createMusicFromAsset(MusicManager pMusicManager, Context pContext, String pAssetPath) throws IOException {
        pContext.getAssets().open(sAssetBasePath + pAssetPath).close();
        return new Music(pMusicManager);
    }
}
