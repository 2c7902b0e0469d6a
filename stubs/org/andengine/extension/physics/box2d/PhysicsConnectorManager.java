// Plain stand-in for AndEngine's Box2D extension (not its source): the registered connectors.
package org.andengine.extension.physics.box2d;

import java.util.ArrayList;

import org.andengine.entity.IEntity;

public class PhysicsConnectorManager extends ArrayList<PhysicsConnector> {
    public PhysicsConnector findPhysicsConnectorByShape(IEntity shape) {
        for (PhysicsConnector connector : this) {
            if (connector.getShape() == shape) {
                return connector;
            }
        }
        return null;
    }
}
