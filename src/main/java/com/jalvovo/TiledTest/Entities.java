/*
 * Static hooks for placing tiled-level entities, plus string constants naming level types and a
 * shared list of gate sprites. addEntity has no effect for any input. addLevelEntity returns null
 * for an empty type and otherwise hands back the one static mLevelGates list.
 */
package com.jalvovo.TiledTest;

import com.pdfantasy.Customize.GameTools;
import com.jalvovo.GameActivity;
import com.jalvovo.manager.BaseScene;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.andengine.entity.sprite.Sprite;

public class Entities {

	// ===========================================================
	// Constants
	// ===========================================================
	
	private static Random ModifierRandom = new Random();
	
	private static GameTools gameTools = new GameTools();
	
	private static float CAMERA_HEIGHT = 480.0F;
	private static float CAMERA_WIDTH = 800.0F;
	

	// Level type name strings
	public static final Object LEVEL_TYPE_ONE     = "one";
	public static final Object LEVEL_TYPE_TWO     = "two";
	public static final Object LEVEL_TYPE_PLAYER  = "player";
	public static final Object LEVEL_TYPE_WORLDMAP  = "world";
	public static final Object LEVEL_TYPE_WORLDONE  = "world1";
	// ===========================================================
	// Fields
	// ===========================================================
	public static final ArrayList<Sprite> mLevelGates = new ArrayList<Sprite>();

	// ===========================================================
	// Methods
	// ===========================================================

	public static void addEntity(final GameActivity pParent, final BaseScene pScene, final int pX, final int pY, final int pWidth, final int pHeight, final String pType, final HashMap<String, String> pProperties) {
		// A null pType throws NullPointerException at this equals call; any other value falls
		// through and the method returns.
		if(pType.equals("")) {

		}
	}
	/**
	 * Every non-empty type gets the same static list instance, so a caller that adds or removes
	 * sprites changes what every later call returns. A null pType throws NullPointerException at
	 * the equals call.
	 */
	public static ArrayList<Sprite> addLevelEntity(final GameActivity pParent, final BaseScene pScene, final int pX, final int pY, final int pWidth, final int pHeight, final String pType, final HashMap<String, String> pProperties) {
		if(pType.equals("")) {

		    return null;
		}
		
		return Entities.mLevelGates;
	}
}
