// Plain stand-in for Box2D's Manifold (not its source): only named by ContactListener; the stand-in world detects no contacts.
package com.badlogic.gdx.physics.box2d;

public class Manifold {
}
