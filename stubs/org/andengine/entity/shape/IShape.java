// Plain stand-in for AndEngine (not its source): an entity with an area.
package org.andengine.entity.shape;

import org.andengine.entity.IEntity;

public interface IShape extends IEntity {
    boolean contains(float pSceneX, float pSceneY);
    boolean collidesWith(IShape pOtherShape);
    void setBlendFunction(int pSourceFunction, int pDestinationFunction);
}
