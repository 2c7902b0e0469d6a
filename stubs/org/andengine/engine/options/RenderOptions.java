// Plain stand-in for AndEngine (not its source): render wishes (kept).
package org.andengine.engine.options;

public class RenderOptions {
    private final ConfigChooserOptions mConfigChooserOptions = new ConfigChooserOptions();

    public ConfigChooserOptions getConfigChooserOptions() { return mConfigChooserOptions; }
}
