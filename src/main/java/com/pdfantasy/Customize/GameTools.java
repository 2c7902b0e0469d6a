package com.pdfantasy.Customize;

import com.badlogic.gdx.math.Vector2;

/**
 * Small maths helpers for the game scenes.
 */
public class GameTools {
	
	public float getDistance(Vector2 pFrom, Vector2 pTo) {
		return (float) Math.hypot(pTo.x - pFrom.x, pTo.y - pFrom.y);
	}
}
