// Plain stand-in for AndEngine (not its source): stretch to fill the screen (kept).
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy implements IResolutionPolicy { }
