// Plain stand-in for AndEngine (not its source): a text shape whose size is estimated from the font size and lines.
package org.andengine.entity.text;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.align.HorizontalAlign;

public class Text extends Shape {
    private final Font mFont;
    private final int mCharactersMaximum;
    private CharSequence mText;
    private HorizontalAlign mHorizontalAlign = HorizontalAlign.LEFT;

    public Text(float pX, float pY, Font pFont, CharSequence pText, VertexBufferObjectManager pVertexBufferObjectManager) {
        this(pX, pY, pFont, pText, pText.length(), pVertexBufferObjectManager);
    }

    public Text(float pX, float pY, Font pFont, CharSequence pText, int pCharactersMaximum, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, 0, 0, pVertexBufferObjectManager);
        mFont = pFont;
        mCharactersMaximum = pCharactersMaximum;
        setText(pText);
    }

    public CharSequence getText() { return mText; }
    public void setHorizontalAlign(HorizontalAlign pHorizontalAlign) { mHorizontalAlign = pHorizontalAlign; }

    /** Width: longest line x half the font size; height: lines x font size. */
    public void setText(CharSequence pText) {
        mText = pText;
        final String[] lines = pText.toString().split("\n", -1);
        int longest = 0;
        for (String line : lines) longest = Math.max(longest, line.length());
        setSize(longest * mFont.getSize() * 0.5f, lines.length * mFont.getSize());
    }
}
