// Plain stand-in for AndEngine (not its source): a camera (zoom unused).
package org.andengine.engine.camera;

public class ZoomCamera extends Camera {
    public ZoomCamera(float pX, float pY, float pWidth, float pHeight) { super(pX, pY, pWidth, pHeight); }
}
