// Plain stand-in for AndEngine (not its source): a View that hands its touches to the engine (nothing is rendered).
package org.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;

public class RenderSurfaceView extends View {
    private Engine mEngine;
    private IRendererListener mRendererListener;

    public RenderSurfaceView(Context pContext) { super(pContext); }

    public void setRenderer(Engine pEngine, IRendererListener pRendererListener) {
        mEngine = pEngine; mRendererListener = pRendererListener;
    }

    public Engine getEngine() { return mEngine; }

    @Override
    public boolean onTouchEvent(MotionEvent pEvent) {
        if (mEngine != null) mEngine.onTouch(this, pEvent);
        return true;
    }
}
