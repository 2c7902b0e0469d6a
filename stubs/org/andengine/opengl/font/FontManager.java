// Plain stand-in for AndEngine (not its source): a token passed to fonts.
package org.andengine.opengl.font;

public class FontManager { }
