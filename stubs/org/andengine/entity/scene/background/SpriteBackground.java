// Plain stand-in for AndEngine (not its source): a background showing a sprite.
package org.andengine.entity.scene.background;

import org.andengine.entity.sprite.Sprite;

public class SpriteBackground implements IBackground {
    private final Sprite mSprite;

    public SpriteBackground(Sprite pSprite) { mSprite = pSprite; }
}
