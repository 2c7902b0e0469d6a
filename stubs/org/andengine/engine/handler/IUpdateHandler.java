// Plain stand-in for AndEngine (not its source): something updated every engine step.
package org.andengine.engine.handler;

public interface IUpdateHandler {
    void onUpdate(float pSecondsElapsed);
    void reset();
}
