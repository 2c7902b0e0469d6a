// Plain stand-in for Box2D's FixtureDef (not its source): the material and filter a body is made with.
package com.badlogic.gdx.physics.box2d;

public class FixtureDef {
    public float density;
    public float friction;
    public float restitution;
    public boolean isSensor;
    public final Filter filter = new Filter();
}
