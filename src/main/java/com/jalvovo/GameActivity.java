/*
 * Hosts the game on AndEngine's BaseGameActivity lifecycle. Engine options and a 60 fps engine are
 * set up, resources are loaded and a splash scene is created, and after a short timer the menu
 * scene is created. The content view layers a banner ad over the bottom of the render surface and
 * keeps an interstitial ad for on-demand display, with all ad calls posted to the UI thread.
 * Pause, resume, the back key and destroy open the MYPREFS preferences and drive music through
 * SFXManager.
 */
package com.jalvovo;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.jalvovo.manager.ResourceManager;
import com.jalvovo.manager.SFXManager;
import com.jalvovo.manager.SceneManager;

import java.io.IOException;

import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.ZoomCamera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.BaseGameActivity;

public class GameActivity extends BaseGameActivity {

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String FULLAD_UNIT_ID = "ca-app-pub-0000000000000000/1111111111";

    /**
     * Static so other code can reach the banner; it is set only once onSetContentView has run, and
     * the show and hide methods depend on that.
     */
    public static AdView adView;
    private InterstitialAd interstitialAd;

    private IGameInterface.OnCreateSceneCallback onCreateSceneCallback;

    private ZoomCamera camera;

    /**
     * Name of the private SharedPreferences file opened by savePreferences and loadPreferences.
     */
    public static final String MYPREFS = "StorePlayer222";

    public int LastTwo = 0, LastOne = 0;

    public void showBannerAds() {
        // Ad views must be touched on the UI thread, so each call is posted there and these
        // methods can be invoked from any thread, such as the engine's update thread.
        GameActivity.this.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                GameActivity.adView.setVisibility(AdView.VISIBLE);
            }
        });
    }

    public void hideBannerAds() {
        GameActivity.this.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                GameActivity.adView.setVisibility(AdView.INVISIBLE);
            }
        });
    }

    public void showInterstitialAds() {
        GameActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows nothing when no ad has loaded; since onSetContentView requests none,
                // loadInterstitialAds must run before the first show can succeed.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        });
    }

    public void loadInterstitialAds() {
        GameActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    @Override
    protected void onSetContentView() {
        // Replaces the default content so the render surface and the banner share one FrameLayout;
        // the banner is added second, so it draws over the surface, anchored at the bottom.
        final FrameLayout frameLayout = new FrameLayout(this);
        final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        // Create an interstitial ad
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(FULLAD_UNIT_ID);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Requests the next ad as soon as one is closed, so a later show can find one
                // ready.
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        adView = new AdView(this);
        adView.setAdSize(AdSize.FULL_BANNER);
        adView.setAdUnitId(AD_UNIT_ID);
        adView.refreshDrawableState();
        adView.setVisibility(AdView.VISIBLE);

        // Initiate a generic request to load it with an ad
        adView.loadAd(new AdRequest.Builder().build());

        adView.setBackgroundColor(Color.TRANSPARENT);
        final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

        this.mRenderSurfaceView = new RenderSurfaceView(this);
        mRenderSurfaceView.setRenderer(mEngine, this);

        final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(BaseGameActivity.createSurfaceViewLayoutParams());
        frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
        frameLayout.addView(adView, adViewLayoutParams);
        this.setContentView(frameLayout, frameLayoutLayoutParams);
    }

    @Override
    public Engine onCreateEngine(final EngineOptions pEngineOptions) {
        // Caps engine updates at 60 per second.
        return new LimitedFPSEngine(pEngineOptions, 60);
    }


    @Override
    public EngineOptions onCreateEngineOptions() {
        // The game is laid out in an 800 x 480 landscape world, and FillResolutionPolicy stretches
        // it to fill the screen whatever its aspect ratio.
        this.camera = new ZoomCamera(0, 0, 800, 480);
        final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,
                new FillResolutionPolicy(), this.camera);

        engineOptions.getAudioOptions().setNeedsMusic(true).setNeedsSound(true);

        engineOptions.getRenderOptions().getConfigChooserOptions().setRequestedMultiSampling(true);
        engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
        return engineOptions;
    }

    @Override
    public boolean onKeyDown(int keycode, KeyEvent e) {
        if (keycode == KeyEvent.KEYCODE_BACK) {

            // Preferences are saved before the current scene handles back, so they are written
            // even if the scene leads to an exit.
            this.savePreferences();
            SceneManager.getInstance().getCurrentScene().onBackKeyPressed();

        }
        return false;
    }

    @Override
    public void onCreateResources(final OnCreateResourcesCallback pOnCreateResourcesCallback) throws IOException {
        // The manager must be prepared with the engine, camera and activity before any loading;
        // the finished callback lets the engine go on to scene creation.
        ResourceManager.prepareManager(this.mEngine, this, this.camera, this, this.getVertexBufferObjectManager());
        ResourceManager.getInstance().loadToothAudio();
        pOnCreateResourcesCallback.onCreateResourcesFinished();
    }

    @Override
    public void onCreateScene(final OnCreateSceneCallback pOnCreateSceneCallback) throws IOException {
        // The scene callback is not called here but passed to createSplashScene.
        SceneManager.getInstance().createSplashScene(pOnCreateSceneCallback);
        SFXManager.playMusic();
    }

    @Override
    public void onPopulateScene(Scene pScene, final OnPopulateSceneCallback pOnPopulateSceneCallback) throws IOException {
        // One-shot 0.1 second timer: it unregisters itself on first firing, so the menu scene is
        // created once, after onPopulateSceneFinished below has already been called.
        this.mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                GameActivity.this.mEngine.unregisterUpdateHandler(pTimerHandler);
                SceneManager.getInstance().createMenuScene();
            }
        }));
        pOnPopulateSceneCallback.onPopulateSceneFinished();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If the game never finished loading, destruction skips both the save and the process
        // exit.
        if (this.isGameLoaded()) {

            savePreferences();
            System.exit(0);

        }
    }


    // Resume the game
    @Override
    public void onResumeGame() {
        super.onResumeGame();

        // Preferences are loaded on every resume, while music resumes only once the game has
        // finished loading.
        loadPreferences();

        if (this.isGameLoaded()) {
            SFXManager.resumeMusic();
        }
    }

    // Pause the game
    @Override
    public void onPauseGame() {
        super.onPauseGame();

        // Saving happens on every pause, before the loaded check, so it also runs during startup.
        savePreferences();

        if (this.isGameLoaded()) {
            SFXManager.pauseMusic();
        }
    }

    //saves and loads preferences
    public void savePreferences() {
        SharedPreferences settings = getSharedPreferences(MYPREFS, MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = settings.edit();

        prefEditor.commit();
    }

    public void loadPreferences() {
        SharedPreferences settings = getSharedPreferences(MYPREFS, MODE_PRIVATE);
    }

    public void reset() throws IOException {
        // Reruns scene creation, building the splash scene again and restarting music, with the
        // stored onCreateSceneCallback.
        GameActivity.this.onCreateScene(onCreateSceneCallback);
    }
}
