// Plain stand-in for AndEngine (not its source): an engine stepping the given number of times a second.
package org.andengine.engine;

import org.andengine.engine.options.EngineOptions;

public class LimitedFPSEngine extends Engine {
    public LimitedFPSEngine(EngineOptions pEngineOptions, int pFramesPerSecond) {
        super(pEngineOptions);
        mStepsPerSecond = pFramesPerSecond;
    }
}
