// Plain stand-in for AndEngine's Box2D extension (not its source): fixture definitions and box
// bodies at an entity's centre, in metres.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.entity.IEntity;

/**
 * Only the definition's density is read: no fixture is attached, so friction, restitution, sensor
 * flag and filter are dropped, unlike AndEngine, which builds a box fixture from it.
 */
public class PhysicsFactory {
    public static final float PIXEL_TO_METER_RATIO_DEFAULT = 32.0f;

    public static FixtureDef createFixtureDef(float density, float elasticity, float friction) {
        return createFixtureDef(density, elasticity, friction, false, (short) 0x0001, (short) -1, (short) 0);
    }

    public static FixtureDef createFixtureDef(float density, float elasticity, float friction, boolean sensor, short category, short mask, short group) {
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.density = density;
        fixtureDef.restitution = elasticity;
        fixtureDef.friction = friction;
        fixtureDef.isSensor = sensor;
        fixtureDef.filter.categoryBits = category;
        fixtureDef.filter.maskBits = mask;
        fixtureDef.filter.groupIndex = group;
        return fixtureDef;
    }

    /** Mass is density times the scaled area in square metres; a massless dynamic box weighs 1. */
    public static Body createBoxBody(FixedStepPhysicsWorld world, IEntity entity, BodyDef.BodyType type, FixtureDef fixtureDef) {
        float w = entity.getWidthScaled() / PIXEL_TO_METER_RATIO_DEFAULT;
        float h = entity.getHeightScaled() / PIXEL_TO_METER_RATIO_DEFAULT;
        float mass = fixtureDef.density * w * h;
        if (mass <= 0) {
            mass = 1;
        }
        float inertia = mass * (w * w + h * h) / 12f;
        Body body = new Body(type, entity.getX() / PIXEL_TO_METER_RATIO_DEFAULT, entity.getY() / PIXEL_TO_METER_RATIO_DEFAULT,
                (float) -Math.toRadians(entity.getRotation()), mass, inertia > 0 ? inertia : mass);
        world.addBody(body);
        return body;
    }
}
