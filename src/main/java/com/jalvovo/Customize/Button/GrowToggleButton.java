package com.jalvovo.Customize.Button;

import com.jalvovo.manager.ResourceManager;

import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

/**
 * A two-tile toggle: tile 0 while on, tile 1 while off. It grows while pressed; the release calls
 * onClick and then shows the tile for checkState.
 */
public abstract class GrowToggleButton extends TiledSprite {
	private static final float PRESSED_SCALE = 1.2f;
	
	public GrowToggleButton(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, boolean pState) {
		super(pX, pY, pTiledTextureRegion, ResourceManager.getInstance().vbom);
		setCurrentTileIndex(pState ? 0 : 1);
	}
	
	public abstract void onClick();
	
	public abstract boolean checkState();
	
	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionDown()) {
			setScale(PRESSED_SCALE);
		} else if (pSceneTouchEvent.isActionUp()) {
			setScale(1);
			onClick();
			setCurrentTileIndex(checkState() ? 0 : 1);
		}
		return true;
	}
}
