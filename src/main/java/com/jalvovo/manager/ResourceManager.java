/*
 * Eagerly created singleton that holds the engine, camera, activity and every texture region and
 * font used by the splash, menu and game scenes. prepareManager must run before any loader,
 * because the loaders dereference activity or engine to reach the texture, font and asset
 * managers. Each graphics loader first sets the factory's global asset base path. It then creates
 * atlases, registers regions into them, and finally builds and loads the atlases, so a region has
 * no valid place on its texture until that build succeeds. The unload methods release specific
 * atlases. loadMenuTextures reloads the already built menu atlas after unloadMenuTextures.
 */
package com.jalvovo.manager;

import android.content.Context;

import com.jalvovo.GameActivity;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.ZoomCamera;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;
import org.andengine.util.debug.Debug;

public class ResourceManager {
	
	/**
	 * Set by prepareManager. It supplies the texture manager for most atlases, plus the font
	 * manager and assets used by the loaders.
	 */
	public GameActivity activity;
	
    /**
     * Used instead of activity for the texture manager of the Background1, shared, Other1 and
     * Other2 atlases, so it must also be set before loadNewGameGraphics.
     */
    public Engine engine;
    
    public ZoomCamera camera;
    public VertexBufferObjectManager vbom;
    /**
     * 36-pixel white stroked font made by loadMenuFonts; it stays null until the menu resources
     * are loaded.
     */
    public Font font;
    /**
     * Same face as font at 64 pixels, on its own 1024x1024 texture.
     */
    public Font fontBig;
    
    public Context context;
	//---------------------------------------------
	// TEXTURES & TEXTURE REGIONS
	//---------------------------------------------
	/* Menu */
    public ITextureRegion menu_background_region;
    /**
     * Tiled region cut into two tiles side by side (2 columns, 1 row) from MusicToggle.png.
     */
    public ITiledTextureRegion MusicToggleTiledTextureRegion;
    public ITiledTextureRegion SoundToggleTiledTextureRegion;
    public ITextureRegion mLogoRegion;
    public ITextureRegion mPlayRegion;
    public ITextureRegion mPlay2Region;
    
    
    /* Splash Screen */
    public ITextureRegion splash_region;    
    /* Game Textures */
    public ITextureRegion DayIconRegion;
    public ITextureRegion BestScoreIconRegion;
    public ITextureRegion HudBack2TextureRegion;
    
    public ITiledTextureRegion ShootTiled;
    
    public ITextureRegion BackgroundTextureRegion;
    public ITextureRegion Plat2Region;
    public ITextureRegion Plat3Region;
    public ITextureRegion Plat4Region;
    
    public ITextureRegion Chapter1BackTextureRegion;
    public ITextureRegion PlatsTextureRegion;
    public ITextureRegion TargetTextureRegion;
    /**
     * Sixteen frames, cut as a 4 by 4 grid from player_ani.png.
     */
    public ITiledTextureRegion PlayerTextureRegion;
    /**
     * Despite the name, this region is loaded from mediumstone.png as five frames in one row.
     */
    public ITiledTextureRegion CloudTextureRegion;
    public ITextureRegion TargetIconTextureRegion;
    public ITextureRegion BigPlayerRegion;
    
    public ITiledTextureRegion MultiShootTiled;
    
    public ITiledTextureRegion StarNewRegion;

    public ITextureRegion Part1Region;
    public ITextureRegion Part2Region;
    public ITextureRegion Part3Region;
    public ITextureRegion Part4Region;
    public ITextureRegion ResetButtonRegion;
    /**
     * Ten tiles in one row of number.png, one tile per index from 0 to 9.
     */
    public ITiledTextureRegion NumberTiledRegion;
    
    public ITiledTextureRegion JiGuangRegion;
    public ITiledTextureRegion BangTiledRegion;
    
    public ITextureRegion PerfectRegion;
    
    public ITiledTextureRegion MissionTiledRegion;
    
    public ITextureRegion MultiWeaponRegion;
    
    public ITextureRegion TargetPngRegion;
    
    public ITiledTextureRegion HudBlackTiledRegion;

	//---------------------------------------------
	// Texture Atlas Builders
	//---------------------------------------------
	private BuildableBitmapTextureAtlas menuTextureAtlas;
	/**
	 * Only 1024x256, so everything registered into it (play, play2 and both toggles) must fit that
	 * height once padded.
	 */
	private BuildableBitmapTextureAtlas menuItemTextureAtlas;
	/**
	 * Plain atlas rather than a buildable one; its only region is placed by hand at 0,0, so it
	 * needs no build step.
	 */
	private BitmapTextureAtlas splashTextureAtlas;
	
	public BuildableBitmapTextureAtlas ToothTextureAtlas;
	public BuildableBitmapTextureAtlas EnemyTextureAtlas;
	public BuildableBitmapTextureAtlas GuyTextureAtlas;
	public BuildableBitmapTextureAtlas newToothAtlas;
	public BuildableBitmapTextureAtlas newBombAtlas;
	public BuildableBitmapTextureAtlas sharedAtlas;
	public BuildableBitmapTextureAtlas Background1Atlas;
	
	public BuildableBitmapTextureAtlas Other1Atlas;
	public BuildableBitmapTextureAtlas Other2Atlas;
	
	/**
	 * Created when the class loads, so getInstance never returns null, but its fields stay null
	 * until prepareManager and the loaders run.
	 */
	private static final ResourceManager INSTANCE = new ResourceManager();
	
	/**
	 * Loads menu graphics, then the menu audio hook, then fonts; after this call font and fontBig
	 * are ready for menu text.
	 */
	public void loadMenuResources(){
		loadMenuGraphics();
		loadMenuAudio();
	    loadMenuFonts(); 
	}
	
	/**
	 * Loads game graphics, followed by the store, game font and audio hooks.
	 */
	public void loadToothResources(){
		loadNewGameGraphics(); 
		loadStoreGraphics();
	    loadGameFonts();
	    loadToothAudio();
	}
	
	/**
	 * The asset base path is static state of the factory, so it must be set here before any
	 * createFromAsset call; another loader running between would redirect these lookups.
	 */
	private void loadMenuGraphics(){
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");
		menuTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The region has no position on the atlas yet; it receives one only when build runs below.
		menu_background_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "menu_background.png");
		mLogoRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "logo.png");
	
		menuItemTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mPlayRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuItemTextureAtlas, activity, "play.png");

		mPlay2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuItemTextureAtlas, activity, "play2.png");

		MusicToggleTiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuItemTextureAtlas, activity, "MusicToggle.png", 2, 1);
		SoundToggleTiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuItemTextureAtlas, activity, "SoundToggle.png", 2, 1);
		
		try {
			// The BlackPawn arguments are border spacing, source spacing and source padding, here
			// 0, 0 and 2 pixels. Padding keeps neighbouring images from bleeding into each other
			// under bilinear filtering.
			this.menuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 2));
			this.menuItemTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 2));
			// Both atlases are uploaded only after both builds succeed; if either build throws,
			// neither is loaded.
			menuItemTextureAtlas.load();
			menuTextureAtlas.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			// The failure is only logged and not rethrown, so callers go on with regions that were
			// never placed or loaded.
			Debug.e(e);
		}
	}
	
	private void loadMenuAudio(){
		
	}
	
	/**
	 * Each font gets its own 1024x1024 texture. Arguments after the file name are size,
	 * anti-aliasing, white fill colour, a 2-pixel stroke and black stroke colour.
	 */
	private void loadMenuFonts(){
		FontFactory.setAssetBasePath("font/");
		
		//标准字体
		final ITexture mainFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.font = FontFactory.createStrokeFromAsset(activity.getFontManager(), mainFontTexture, activity.getAssets(), "font.ttf", 36, true, Color.WHITE_ABGR_PACKED_INT, 2, Color.BLACK_ABGR_PACKED_INT);
		// Font.load uploads the glyph texture so the font can be drawn.
		this.font.load();
		
		//Big
		final ITexture BigFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.fontBig = FontFactory.createStrokeFromAsset(activity.getFontManager(), BigFontTexture, activity.getAssets(), "font.ttf", 64, true, Color.WHITE_ABGR_PACKED_INT, 2, Color.BLACK_ABGR_PACKED_INT);
		this.fontBig.load();
	}
	
	private void loadStoreGraphics(){
		
	}
	
	/**
	 * Registers every game region into nine atlases, then builds and loads them in one try block.
	 * Asset names starting with a folder, such as Chapter1/back.png, resolve under gfx/Game/.
	 */
	private void loadNewGameGraphics(){
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/Game/");
		
		
		Background1Atlas = new BuildableBitmapTextureAtlas(this.engine.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Chapter1BackTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(Background1Atlas, this.activity, "Chapter1/back.png");

		ToothTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		PlatsTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ToothTextureAtlas, activity, "star1.png");
		TargetTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ToothTextureAtlas, activity, "target.png");
		
		BigPlayerRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ToothTextureAtlas, activity, "player.png");
		
		EnemyTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		CloudTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(EnemyTextureAtlas, activity, "mediumstone.png",5,1);
		
		TargetIconTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "targeticon.png");
		
		// 4 by 4 grid, giving 16 animation frames.
		PlayerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(EnemyTextureAtlas, activity, "player_ani.png", 4, 4);
		
		GuyTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		// One column by four rows, so the four frames are stacked vertically.
		JiGuangRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GuyTextureAtlas, activity, "jiguang.png", 1, 4);
		
		// Five columns by two rows, giving 10 frames.
		BangTiledRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GuyTextureAtlas, activity, "bombbang.png", 5, 2);
		
		newToothAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		// One column by two rows of black.png, two tiles in all.
		HudBlackTiledRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(newToothAtlas, activity, "black.png",1,2);

		ResetButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(newToothAtlas, activity, "menu_reset.png");
		
		MultiWeaponRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(newToothAtlas, activity, "multi.png");
		
		newBombAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		Part1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(newBombAtlas, activity, "part1.png");
		Part2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(newBombAtlas, activity, "part2.png");
		Part3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(newBombAtlas, activity, "part3.png");
		Part4Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(newBombAtlas, activity, "part4.png");

		NumberTiledRegion  = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(newBombAtlas, activity, "number.png",10,1);
		
		TargetPngRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(newBombAtlas, activity, "ttpng.png");
		
		MissionTiledRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(newBombAtlas, activity, "mission.png",1,2);  
		
		sharedAtlas = new BuildableBitmapTextureAtlas(this.engine.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		ShootTiled =  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(sharedAtlas, activity, "lighting3.png",3,1);
		MultiShootTiled = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(sharedAtlas, activity, "fireBullet.png",4,1);
		
		// The asset name contains a space and must match the file name exactly.
		BestScoreIconRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(sharedAtlas, activity, "Best Records.png");
		HudBack2TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(sharedAtlas, activity, "hudback2.png");
		
		Other1Atlas = new BuildableBitmapTextureAtlas(this.engine.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		DayIconRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(Other1Atlas, activity, "DDpng.png");
		Plat2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(Other1Atlas, activity, "star2.png"); 
		Plat3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(Other1Atlas, activity, "star3.png"); 
		Plat4Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(Other1Atlas, activity, "star4.png"); 
		
		Other2Atlas = new BuildableBitmapTextureAtlas(this.engine.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		StarNewRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(Other2Atlas, activity, "starnew.png",2,2);
		PerfectRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(Other2Atlas, activity, "Perfect.png");

		try {
			// The first four atlases use 1 pixel source spacing and are each loaded right after
			// their build. If any build in this block throws, no atlas after it here is built or
			// loaded.
			this.Background1Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 2));
			this.Background1Atlas.load();
			
			this.Other1Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 4));
			this.Other1Atlas.load();
			
			this.Other2Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 4));
			this.Other2Atlas.load();
			
			this.sharedAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 4));
			this.sharedAtlas.load();
			
			// These five atlases use only 1 pixel padding and no spacing. All five are built
			// before any of them is loaded.
			this.ToothTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.EnemyTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.GuyTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));

			this.newToothAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			
			this.newBombAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			
			this.ToothTextureAtlas.load();
			this.EnemyTextureAtlas.load();
			this.GuyTextureAtlas.load();
			
			this.newToothAtlas.load();
			
			this.newBombAtlas.load();
			
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
	}
	
	private void loadGameFonts(){
		
	}
	
	public void loadToothAudio(){
		
	}
	
	/**
	 * Sets its own base path of gfx/ and uses BILINEAR without premultiplied alpha, unlike the
	 * other atlases. The region is placed explicitly at 0,0, so loading follows directly with no
	 * build.
	 */
	public void loadSplashScreen(){
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		splashTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		splash_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashTextureAtlas, activity, "splash.png", 0, 0);
		splashTextureAtlas.load();
	}
	
	/**
	 * Requires loadSplashScreen to have run, otherwise splashTextureAtlas is null and this throws.
	 * The region is cleared so it is not drawn from the freed texture.
	 */
	public void unloadSplashScreen(){
		splashTextureAtlas.unload();
		splash_region = null;
	}  
	
	/**
	 * Releases only the Tooth, Enemy and Guy atlases. Background1, Other1, Other2, shared,
	 * newTooth and newBomb stay loaded, and System.gc only requests a collection.
	 */
	public void unloadToothTextures(){
		ToothTextureAtlas.unload();
		
		EnemyTextureAtlas.unload();
		GuyTextureAtlas.unload();
		
		System.gc();
	}
	
	/**
	 * Unloads only the menu background and logo atlas; the menu item atlas and both fonts stay
	 * loaded.
	 */
	public void unloadMenuTextures(){
		menuTextureAtlas.unload();
	}
	
	/**
	 * Reuses the atlas already built by loadMenuGraphics, so that method must have run once before
	 * this call.
	 */
	public void loadMenuTextures(){
		menuTextureAtlas.load();
	}
	
	  //SINGLETON METHODS
	
	public static void prepareManager(Engine engine, GameActivity activity, ZoomCamera camera, Context context, VertexBufferObjectManager vbom){
	     // Each call returns the same INSTANCE, so these five assignments fill one shared object
	     // that every later getInstance caller sees.
	     getInstance().engine = engine;
	     getInstance().activity = activity;
	     getInstance().camera = camera;
	     getInstance().vbom = vbom;
	     getInstance().context = context;
     }
	
	/**
	 * Returns the single eagerly created instance; whether it is ready depends on prepareManager
	 * and the load methods having run.
	 */
	public static ResourceManager getInstance(){
		return INSTANCE;
	}
}
