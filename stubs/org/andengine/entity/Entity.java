// Plain stand-in for AndEngine (not its source): position, size, scale, rotation, colour, children, handlers and modifiers.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.adt.color.Color;

public class Entity implements IEntity {
    private static final Comparator<IEntity> Z_ORDER = new Comparator<IEntity>() {
        @Override
        public int compare(IEntity a, IEntity b) { return Integer.compare(a.getZIndex(), b.getZIndex()); }
    };

    protected float mX, mY, mWidth, mHeight;
    protected float mScaleX = 1, mScaleY = 1, mRotation;
    protected float mScaleCenterX = 0.5f, mScaleCenterY = 0.5f, mRotationCenterX = 0.5f, mRotationCenterY = 0.5f;
    protected float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;
    protected boolean mVisible = true, mIgnoreUpdate, mCullingEnabled, mDisposed;
    protected int mZIndex;
    protected IEntity mParent;
    private final ArrayList<IEntity> mChildren = new ArrayList<IEntity>();
    private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
    private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

    public Entity() { this(0, 0); }

    public Entity(float pX, float pY) { this(pX, pY, 0, 0); }

    public Entity(float pX, float pY, float pWidth, float pHeight) {
        mX = pX; mY = pY; mWidth = pWidth; mHeight = pHeight;
    }

    @Override public float getX() { return mX; }
    @Override public float getY() { return mY; }
    @Override public void setX(float pX) { mX = pX; }
    @Override public void setY(float pY) { mY = pY; }
    @Override public void setPosition(float pX, float pY) { mX = pX; mY = pY; }
    @Override public float getWidth() { return mWidth; }
    @Override public float getHeight() { return mHeight; }
    @Override public void setWidth(float pWidth) { mWidth = pWidth; }
    @Override public void setHeight(float pHeight) { mHeight = pHeight; }
    @Override public void setSize(float pWidth, float pHeight) { mWidth = pWidth; mHeight = pHeight; }
    @Override public float getWidthScaled() { return mWidth * mScaleX; }
    @Override public float getHeightScaled() { return mHeight * mScaleY; }
    @Override public float getScaleX() { return mScaleX; }
    @Override public float getScaleY() { return mScaleY; }
    @Override public void setScale(float pScale) { mScaleX = mScaleY = pScale; }
    @Override public void setScale(float pScaleX, float pScaleY) { mScaleX = pScaleX; mScaleY = pScaleY; }
    @Override public void setScaleCenter(float pX, float pY) { mScaleCenterX = pX; mScaleCenterY = pY; }
    @Override public float getRotation() { return mRotation; }
    @Override public void setRotation(float pRotation) { mRotation = pRotation; }
    @Override public void setRotationCenter(float pX, float pY) { mRotationCenterX = pX; mRotationCenterY = pY; }
    @Override public boolean isVisible() { return mVisible; }
    @Override public void setVisible(boolean pVisible) { mVisible = pVisible; }
    @Override public boolean isIgnoreUpdate() { return mIgnoreUpdate; }
    @Override public void setIgnoreUpdate(boolean pIgnoreUpdate) { mIgnoreUpdate = pIgnoreUpdate; }
    @Override public boolean isCullingEnabled() { return mCullingEnabled; }
    @Override public void setCullingEnabled(boolean pCullingEnabled) { mCullingEnabled = pCullingEnabled; }
    @Override public int getZIndex() { return mZIndex; }
    @Override public void setZIndex(int pZIndex) { mZIndex = pZIndex; }

    @Override public IEntity getParent() { return mParent; }
    @Override public void setParent(IEntity pParent) { mParent = pParent; }
    @Override public boolean hasParent() { return mParent != null; }

    @Override
    public void attachChild(IEntity pChild) {
        if (pChild.hasParent()) throw new IllegalStateException("Entity already has a parent: " + pChild);
        mChildren.add(pChild);
        pChild.setParent(this);
        pChild.onAttached();
    }

    @Override
    public boolean detachChild(IEntity pChild) {
        if (!mChildren.remove(pChild)) return false;
        pChild.setParent(null);
        pChild.onDetached();
        return true;
    }

    @Override
    public boolean detachSelf() { return mParent != null && mParent.detachChild(this); }

    @Override
    public void detachChildren() {
        final ArrayList<IEntity> children = new ArrayList<IEntity>(mChildren);
        mChildren.clear();
        for (IEntity child : children) {
            child.setParent(null);
            child.onDetached();
        }
    }

    @Override public int getChildCount() { return mChildren.size(); }
    @Override public IEntity getChildByIndex(int pIndex) { return mChildren.get(pIndex); }
    @Override public void sortChildren() { Collections.sort(mChildren, Z_ORDER); }
    @Override public void onAttached() { }
    @Override public void onDetached() { }

    @Override public void registerUpdateHandler(IUpdateHandler pHandler) { mUpdateHandlers.add(pHandler); }
    @Override public boolean unregisterUpdateHandler(IUpdateHandler pHandler) { return mUpdateHandlers.remove(pHandler); }
    @Override public void clearUpdateHandlers() { mUpdateHandlers.clear(); }
    @Override public void registerEntityModifier(IEntityModifier pModifier) { mEntityModifiers.add(pModifier); }
    @Override public boolean unregisterEntityModifier(IEntityModifier pModifier) { return mEntityModifiers.remove(pModifier); }
    @Override public void clearEntityModifiers() { mEntityModifiers.clear(); }
    @Override public int getEntityModifierCount() { return mEntityModifiers.size(); }

    @Override public void setColor(Color pColor) { setColor(pColor.getRed(), pColor.getGreen(), pColor.getBlue(), pColor.getAlpha()); }
    @Override public void setColor(float pRed, float pGreen, float pBlue) { mRed = pRed; mGreen = pGreen; mBlue = pBlue; }
    @Override public void setColor(float pRed, float pGreen, float pBlue, float pAlpha) { setColor(pRed, pGreen, pBlue); mAlpha = pAlpha; }
    /**
     * Returns a new Color on each call, so changing it leaves the entity's colour as it was,
     * whereas AndEngine's Entity hands out its own Color object.
     */
    @Override public Color getColor() { return new Color(mRed, mGreen, mBlue, mAlpha); }
    @Override public float getAlpha() { return mAlpha; }
    @Override public void setAlpha(float pAlpha) { mAlpha = pAlpha; }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        if (!mIgnoreUpdate) onManagedUpdate(pSecondsElapsed);
    }

    /** Update handlers, then entity modifiers, then children; each over a copy, skipping what left meanwhile. */
    protected void onManagedUpdate(float pSecondsElapsed) {
        // AndEngine's Entity updates its entity modifiers before its update handlers; this stub
        // runs the handlers first, so a handler sees values from before this step's modifiers.
        if (!mUpdateHandlers.isEmpty()) {
            for (IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
                if (mUpdateHandlers.contains(handler)) handler.onUpdate(pSecondsElapsed);
            }
        }
        if (!mEntityModifiers.isEmpty()) {
            for (IEntityModifier modifier : new ArrayList<IEntityModifier>(mEntityModifiers)) {
                if (!mEntityModifiers.contains(modifier)) continue;
                modifier.onUpdate(pSecondsElapsed, this);
                if (modifier.isFinished()) mEntityModifiers.remove(modifier);
            }
        }
        if (!mChildren.isEmpty()) {
            for (IEntity child : new ArrayList<IEntity>(mChildren)) {
                if (child.getParent() == this) child.onUpdate(pSecondsElapsed);
            }
        }
    }

    @Override
    public void reset() {
        mVisible = true;
        mIgnoreUpdate = false;
        mScaleX = mScaleY = 1;
        mRotation = 0;
        mRed = mGreen = mBlue = mAlpha = 1;
        // This reset clears the entity modifiers and leaves children alone, whereas AndEngine's
        // reset resets each modifier in place and resets every child too.
        mEntityModifiers.clear();
    }

    /**
     * A second dispose does nothing here, whereas AndEngine throws an AlreadyDisposedException.
     */
    @Override public void dispose() { mDisposed = true; }
    @Override public boolean isDisposed() { return mDisposed; }

    /** This entity's own transform: from its frame to its parent's frame. */
    protected float[] toParent(float pX, float pY) {
        float x = mScaleCenterX * mWidth + (pX - mScaleCenterX * mWidth) * mScaleX;
        float y = mScaleCenterY * mHeight + (pY - mScaleCenterY * mHeight) * mScaleY;
        if (mRotation != 0) {
            final float rx = mRotationCenterX * mWidth, ry = mRotationCenterY * mHeight;
            final double a = Math.toRadians(-mRotation);
            final float c = (float) Math.cos(a), s = (float) Math.sin(a), dx = x - rx, dy = y - ry;
            x = rx + dx * c - dy * s;
            y = ry + dx * s + dy * c;
        }
        return new float[] { x - 0.5f * mWidth + mX, y - 0.5f * mHeight + mY };
    }

    protected float[] fromParent(float pX, float pY) {
        float x = pX - mX + 0.5f * mWidth, y = pY - mY + 0.5f * mHeight;
        if (mRotation != 0) {
            final float rx = mRotationCenterX * mWidth, ry = mRotationCenterY * mHeight;
            final double a = Math.toRadians(mRotation);
            final float c = (float) Math.cos(a), s = (float) Math.sin(a), dx = x - rx, dy = y - ry;
            x = rx + dx * c - dy * s;
            y = ry + dx * s + dy * c;
        }
        final float sx = mScaleCenterX * mWidth, sy = mScaleCenterY * mHeight;
        return new float[] { sx + (x - sx) / mScaleX, sy + (y - sy) / mScaleY };
    }

    /**
     * Both conversions return a new array on each call, whereas AndEngine's two-argument forms
     * fill and return one shared array that the next conversion overwrites.
     */
    @Override
    public float[] convertLocalCoordinatesToSceneCoordinates(float pX, float pY) {
        final float[] p = toParent(pX, pY);
        return mParent == null ? p : mParent.convertLocalCoordinatesToSceneCoordinates(p[0], p[1]);
    }

    @Override
    public float[] convertSceneCoordinatesToLocalCoordinates(float pX, float pY) {
        final float[] p = mParent == null ? new float[] { pX, pY } : mParent.convertSceneCoordinatesToLocalCoordinates(pX, pY);
        return fromParent(p[0], p[1]);
    }

    @Override
    public String toString() { return getClass().getSimpleName() + "[" + mX + "," + mY + " " + mWidth + "x" + mHeight + "]"; }
}
