// Plain stand-in for AndEngine's Box2D extension (not its source): puts an entity on its body,
// 32 pixels a metre, and turns it with the body when asked.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.entity.IEntity;

public class PhysicsConnector {
    private final IEntity mShape;
    private final Body mBody;
    private final boolean mUpdatePosition;
    private final boolean mUpdateRotation;

    public PhysicsConnector(IEntity shape, Body body, boolean updatePosition, boolean updateRotation) {
        mShape = shape;
        mBody = body;
        mUpdatePosition = updatePosition;
        mUpdateRotation = updateRotation;
    }

    public IEntity getShape() {
        return mShape;
    }

    void apply() {
        if (mUpdatePosition) {
            mShape.setPosition(mBody.getPosition().x * PhysicsFactory.PIXEL_TO_METER_RATIO_DEFAULT,
                    mBody.getPosition().y * PhysicsFactory.PIXEL_TO_METER_RATIO_DEFAULT);
        }
        if (mUpdateRotation) {
            // Box2D turns counter-clockwise in radians; entities turn clockwise in degrees.
            mShape.setRotation((float) -Math.toDegrees(mBody.getAngle()));
        }
    }
}
