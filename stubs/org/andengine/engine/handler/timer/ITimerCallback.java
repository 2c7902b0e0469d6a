// Plain stand-in for AndEngine (not its source): what a TimerHandler calls.
package org.andengine.engine.handler.timer;

public interface ITimerCallback {
    void onTimePassed(TimerHandler pTimerHandler);
}
