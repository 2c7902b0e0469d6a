// Plain stand-in for AndEngine (not its source): a rectangular, touchable entity (scene hit test and bounding-box collision).
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class Shape extends Entity implements IShape, ITouchArea {
    private final VertexBufferObjectManager mVertexBufferObjectManager;
    protected int mBlendFunctionSource, mBlendFunctionDestination;

    protected Shape(float pX, float pY, float pWidth, float pHeight, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight);
        mVertexBufferObjectManager = pVertexBufferObjectManager;
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() { return mVertexBufferObjectManager; }

    @Override
    public void setBlendFunction(int pSourceFunction, int pDestinationFunction) {
        mBlendFunctionSource = pSourceFunction; mBlendFunctionDestination = pDestinationFunction;
    }

    @Override
    public boolean contains(float pSceneX, float pSceneY) {
        final float[] p = convertSceneCoordinatesToLocalCoordinates(pSceneX, pSceneY);
        return p[0] >= 0 && p[0] <= mWidth && p[1] >= 0 && p[1] <= mHeight;
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) { return false; }

    /** Scene-space axis-aligned bounds: minX, minY, maxX, maxY. */
    public float[] getSceneBounds() {
        final float[] b = { Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE };
        for (int i = 0; i < 4; i++) {
            final float[] p = convertLocalCoordinatesToSceneCoordinates((i & 1) * mWidth, (i >> 1) * mHeight);
            b[0] = Math.min(b[0], p[0]); b[1] = Math.min(b[1], p[1]);
            b[2] = Math.max(b[2], p[0]); b[3] = Math.max(b[3], p[1]);
        }
        return b;
    }

    /**
     * Only the scene-space axis-aligned boxes around the corners are compared, so turned shapes
     * whose boxes overlap count as colliding here, unlike AndEngine, which tests the turned
     * rectangles themselves; ClassCastException is thrown for an IShape that is not a Shape.
     */
    @Override
    public boolean collidesWith(IShape pOtherShape) {
        final float[] a = getSceneBounds(), b = ((Shape) pOtherShape).getSceneBounds();
        return a[0] <= b[2] && b[0] <= a[2] && a[1] <= b[3] && b[1] <= a[3];
    }
}
