// Plain stand-in for AndEngine (not its source): the node of the scene tree (anchor-centre, y up).
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.adt.color.Color;

/**
 * Unlike AndEngine's IEntity, this extends no other interface and declares no draw method, so an
 * entity is not an IUpdateHandler and nothing here is drawn.
 */
public interface IEntity {
    float getX();
    float getY();
    void setX(float pX);
    void setY(float pY);
    void setPosition(float pX, float pY);
    float getWidth();
    float getHeight();
    void setWidth(float pWidth);
    void setHeight(float pHeight);
    void setSize(float pWidth, float pHeight);
    float getWidthScaled();
    float getHeightScaled();
    float getScaleX();
    float getScaleY();
    void setScale(float pScale);
    void setScale(float pScaleX, float pScaleY);
    void setScaleCenter(float pRelativeX, float pRelativeY);
    float getRotation();
    void setRotation(float pRotation);
    void setRotationCenter(float pRelativeX, float pRelativeY);
    boolean isVisible();
    void setVisible(boolean pVisible);
    boolean isIgnoreUpdate();
    void setIgnoreUpdate(boolean pIgnoreUpdate);
    boolean isCullingEnabled();
    void setCullingEnabled(boolean pCullingEnabled);
    int getZIndex();
    void setZIndex(int pZIndex);

    IEntity getParent();
    void setParent(IEntity pParent);
    boolean hasParent();
    void attachChild(IEntity pChild);
    boolean detachChild(IEntity pChild);
    boolean detachSelf();
    void detachChildren();
    int getChildCount();
    IEntity getChildByIndex(int pIndex);
    void sortChildren();
    void onAttached();
    void onDetached();

    void registerUpdateHandler(IUpdateHandler pHandler);
    boolean unregisterUpdateHandler(IUpdateHandler pHandler);
    void clearUpdateHandlers();
    void registerEntityModifier(IEntityModifier pModifier);
    boolean unregisterEntityModifier(IEntityModifier pModifier);
    void clearEntityModifiers();
    int getEntityModifierCount();

    void setColor(Color pColor);
    void setColor(float pRed, float pGreen, float pBlue);
    void setColor(float pRed, float pGreen, float pBlue, float pAlpha);
    Color getColor();
    float getAlpha();
    void setAlpha(float pAlpha);

    void onUpdate(float pSecondsElapsed);
    void reset();
    void dispose();
    boolean isDisposed();

    /** A point of this entity's frame (origin at its lower-left corner) in scene coordinates. */
    float[] convertLocalCoordinatesToSceneCoordinates(float pX, float pY);
    float[] convertSceneCoordinatesToLocalCoordinates(float pX, float pY);
}
