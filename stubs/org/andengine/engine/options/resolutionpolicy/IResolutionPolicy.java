// Plain stand-in for AndEngine (not its source): how the camera fills the screen (kept).
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy { }
