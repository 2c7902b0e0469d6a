// Plain stand-in for a Box2D Body (not its source): a rigid body in metres and radians with its
// velocities, mass and rotational inertia; FixedStepPhysicsWorld moves it.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class Body {
    private final BodyDef.BodyType mType;
    private final Vector2 mPosition = new Vector2();
    private final Vector2 mLinearVelocity = new Vector2();
    private float mAngle;
    private float mAngularVelocity;
    private final float mMass;
    private final float mInertia;
    private Object mUserData;

    public Body(BodyDef.BodyType type, float x, float y, float angle, float mass, float inertia) {
        mType = type;
        mPosition.set(x, y);
        mAngle = angle;
        mMass = mass;
        mInertia = inertia;
    }

    public BodyDef.BodyType getType() {
        return mType;
    }

    public Vector2 getPosition() {
        return mPosition;
    }

    public float getAngle() {
        return mAngle;
    }

    public void setTransform(float x, float y, float angle) {
        mPosition.set(x, y);
        mAngle = angle;
    }

    public Vector2 getLinearVelocity() {
        return mLinearVelocity;
    }

    /**
     * Stores the velocity for any body type, unlike Box2D, which ignores it on a static body;
     * setAngularVelocity below does the same.
     */
    public void setLinearVelocity(float vx, float vy) {
        mLinearVelocity.set(vx, vy);
    }

    public float getAngularVelocity() {
        return mAngularVelocity;
    }

    public void setAngularVelocity(float omega) {
        mAngularVelocity = omega;
    }

    public void applyAngularImpulse(float impulse) {
        if (mType == BodyDef.BodyType.DynamicBody) {
            mAngularVelocity += impulse / mInertia;
        }
    }

    /** The impulse changes the velocity; its point, off the centre, changes the spin too. */
    public void applyLinearImpulse(Vector2 impulse, Vector2 point) {
        if (mType != BodyDef.BodyType.DynamicBody) {
            return;
        }
        mLinearVelocity.set(mLinearVelocity.x + impulse.x / mMass, mLinearVelocity.y + impulse.y / mMass);
        float torque = (point.x - mPosition.x) * impulse.y - (point.y - mPosition.y) * impulse.x;
        mAngularVelocity += torque / mInertia;
    }

    public void setUserData(Object userData) {
        mUserData = userData;
    }

    public Object getUserData() {
        return mUserData;
    }
}
