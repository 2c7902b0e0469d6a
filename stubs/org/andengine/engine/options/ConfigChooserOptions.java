// Plain stand-in for AndEngine (not its source): GL config wishes (kept).
package org.andengine.engine.options;

public class ConfigChooserOptions {
    private boolean mRequestedMultiSampling;

    public ConfigChooserOptions setRequestedMultiSampling(boolean pRequestedMultiSampling) { mRequestedMultiSampling = pRequestedMultiSampling; return this; }
}
