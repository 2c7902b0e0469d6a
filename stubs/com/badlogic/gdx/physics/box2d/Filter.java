// Plain stand-in for Box2D's collision Filter (not its source): kept, never tested, since no contacts are detected.
package com.badlogic.gdx.physics.box2d;

public class Filter {
    public short categoryBits = 0x0001;
    public short maskBits = -1;
    public short groupIndex = 0;
}
