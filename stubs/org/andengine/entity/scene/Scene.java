// Plain stand-in for AndEngine (not its source): the root entity with touch areas, touch listeners and a background.
package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.IBackground;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
    private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
    private IOnAreaTouchListener mOnAreaTouchListener;
    private IOnSceneTouchListener mOnSceneTouchListener;
    /**
     * Only stored here: nothing draws this background, and mBackgroundEnabled changes nothing,
     * while AndEngine's Scene draws an enabled background behind its children.
     */
    private IBackground mBackground;
    private boolean mBackgroundEnabled = true;

    public void registerTouchArea(ITouchArea pTouchArea) { mTouchAreas.add(pTouchArea); }
    public boolean unregisterTouchArea(ITouchArea pTouchArea) { return mTouchAreas.remove(pTouchArea); }
    public void clearTouchAreas() { mTouchAreas.clear(); }
    public void setOnAreaTouchListener(IOnAreaTouchListener pListener) { mOnAreaTouchListener = pListener; }
    public void setOnSceneTouchListener(IOnSceneTouchListener pListener) { mOnSceneTouchListener = pListener; }
    public void setBackground(IBackground pBackground) { mBackground = pBackground; }
    public void setBackgroundEnabled(boolean pEnabled) { mBackgroundEnabled = pEnabled; }

    /** Areas last registered first: the area, then the area listener; else the scene listener. */
    public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
        final float x = pSceneTouchEvent.getX(), y = pSceneTouchEvent.getY();
        final ArrayList<ITouchArea> areas = new ArrayList<ITouchArea>(mTouchAreas);
        for (int i = areas.size() - 1; i >= 0; i--) {
            final ITouchArea area = areas.get(i);
            if (!mTouchAreas.contains(area) || !area.contains(x, y)) continue;
            final float[] local = area.convertSceneCoordinatesToLocalCoordinates(x, y);
            if (area.onAreaTouched(pSceneTouchEvent, local[0], local[1])) return true;
            if (mOnAreaTouchListener != null && mOnAreaTouchListener.onAreaTouched(pSceneTouchEvent, area, local[0], local[1])) return true;
        }
        return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
    }
}
