// Plain stand-in for AndEngine's Box2D extension (not its source): a world that moves its dynamic
// bodies in fixed steps under gravity and puts the connected entities on them. It detects no
// collisions: the game's pieces can meet nothing.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ContactListener;

import java.util.ArrayList;
import java.util.Iterator;

import org.andengine.engine.handler.IUpdateHandler;

public class FixedStepPhysicsWorld implements IUpdateHandler {
    private final float mStep;
    private final Vector2 mGravity;
    private final ArrayList<Body> mBodies = new ArrayList<Body>();
    private final PhysicsConnectorManager mConnectors = new PhysicsConnectorManager();
    private ContactListener mContactListener;
    private float mAccumulated;

    /**
     * allowSleep, velocityIterations and positionIterations are ignored here, whereas AndEngine
     * hands them to the Box2D world it wraps.
     */
    public FixedStepPhysicsWorld(int stepsPerSecond, Vector2 gravity, boolean allowSleep, int velocityIterations, int positionIterations) {
        mStep = 1f / stepsPerSecond;
        mGravity = gravity;
    }

    /**
     * The listener is only stored and never called in this stub, while AndEngine passes it to
     * Box2D, which reports each contact's start and end.
     */
    public void setContactListener(ContactListener listener) {
        mContactListener = listener;
    }

    void addBody(Body body) {
        mBodies.add(body);
    }

    public Iterator<Body> getBodies() {
        return mBodies.iterator();
    }

    public PhysicsConnectorManager getPhysicsConnectorManager() {
        return mConnectors;
    }

    public void registerPhysicsConnector(PhysicsConnector connector) {
        mConnectors.add(connector);
    }

    public void unregisterPhysicsConnector(PhysicsConnector connector) {
        mConnectors.remove(connector);
    }

    public void clearPhysicsConnectors() {
        mConnectors.clear();
    }

    public void dispose() {
        mConnectors.clear();
        mBodies.clear();
        mContactListener = null;
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        mAccumulated += pSecondsElapsed;
        while (mAccumulated >= mStep) {
            mAccumulated -= mStep;
            for (Body body : mBodies) {
                if (body.getType() != BodyDef.BodyType.DynamicBody) {
                    continue;
                }
                Vector2 v = body.getLinearVelocity();
                body.setLinearVelocity(v.x + mGravity.x * mStep, v.y + mGravity.y * mStep);
                body.setTransform(body.getPosition().x + v.x * mStep, body.getPosition().y + v.y * mStep,
                        body.getAngle() + body.getAngularVelocity() * mStep);
            }
        }
        for (PhysicsConnector connector : new ArrayList<PhysicsConnector>(mConnectors)) {
            connector.apply();
        }
    }

    @Override
    public void reset() {
        mAccumulated = 0;
    }
}
