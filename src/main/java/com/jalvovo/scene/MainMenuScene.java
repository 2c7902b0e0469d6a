/*
 * Builds the menu scene: background, logo, a spinning ring behind a play button, two mute toggles
 * and a character sprite looping along a curve. createScene first loads UserData so its setters
 * can be used later, then attaches the sprites and registers their touch areas. Releasing play
 * plays a click, removes its own touch area and calls SceneSwitch, which slides and shrinks the
 * whole scene; only when that animation finishes are score and day reset and level loading
 * started.
 */
package com.jalvovo.scene;

import com.jalvovo.Customize.Button.GrowToggleButton;
import com.jalvovo.manager.BaseScene;
import com.jalvovo.manager.ResourceManager;
import com.jalvovo.manager.SFXManager;
import com.jalvovo.manager.SceneManager;
import com.jalvovo.manager.UserData;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.CubicBezierCurveMoveModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseLinear;

/**
 * Main menu: a rotating ring behind the play button, a character flying across the screen, and
 * music and sound toggles. Pressing play starts a fresh game at level 1, chapter 1.
 */
public class MainMenuScene extends BaseScene  implements IOnAreaTouchListener{
	/**
	 * Positions below assume an 800 by 480 camera; the background is centred at half of each.
	 */
	private static float CAMERA_WIDTH = 800;
	private static float CAMERA_HEIGHT = 480;
	private Sprite BackgroundSprite, mPlay, mLogo, store, exit;
	
	@Override
	public void createScene() {
		//Show Ads
		ResourceManager.getInstance().activity.showBannerAds();
		// Must run before SceneSwitch, whose setters depend on the editor created by init. Calling
		// it again on later visits to the menu does nothing.
		UserData.getInstance().init(resourceManager.context);
		
		//Background
		BackgroundSprite = new Sprite(CAMERA_WIDTH/2, CAMERA_HEIGHT/2, resourceManager.menu_background_region, vbom);
		BackgroundSprite.setZIndex(-5000);
		attachChild(BackgroundSprite);
		
		//Logo
		mLogo = new Sprite(400, 370, resourceManager.mLogoRegion, vbom);
		attachChild(mLogo);
		
		//play2
		Sprite mPlay2 = new Sprite(400, 170, resourceManager.mPlay2Region, vbom);
		// Loops forever (-1), one full 0 to 360 turn each second, under the play button at the
		// same point.
		mPlay2.registerEntityModifier(new LoopEntityModifier(null , -1 , null, new RotationModifier(1, 0, 360, EaseLinear.getInstance())));
		attachChild(mPlay2);
		
		//Play
		mPlay = new Sprite(400, 170, resourceManager.mPlayRegion, vbom){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX,final float pTouchAreaLocalY){
				// Pressing shrinks the button to 0.95; release sets scale 1, larger than the 0.7
				// it starts with, before the scene animates away.
				if (pSceneTouchEvent.isActionDown()) {
					setScale(0.95f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					setScale(1);
					SFXManager.playClick(1, 0.5f);
					ResourceManager.getInstance().activity.loadInterstitialAds();
					// Play is pressed once: while the menu slides away, another tap starts nothing.
					unregisterTouchArea(this);
					SceneSwitch(0);
				}
				// Returns true for every touch action, so the button consumes the event.
				return true;
			}
		};
		mPlay.setScale(0.7f);
		attachChild(mPlay);
		registerTouchArea(mPlay);
		
		
		//Sound,Music Button
		CreateMusicAndSoundButtons();
		
		//PlayerCharacter
		Sprite PlayerMove = new Sprite(-20, 280, resourceManager.BigPlayerRegion, vbom);
		PlayerMove.setScale(0.2f);
		PlayerMove.setRotation(40);
		PlayerMove.setZIndex(99);
		attachChild(PlayerMove);
		// Over 12 seconds the sprite goes from (-20, 280) to (850, 440), past the 800-wide right
		// edge, bending toward (280, 450) and (520, 310), then jumps back to the start and
		// repeats.
		PlayerMove.registerEntityModifier(new LoopEntityModifier(null , -1 , null, new CubicBezierCurveMoveModifier(12, -20f, 280f, 280f, 450f, 520f, 310f, 850f, 440f))); 
		
		//Sort child
		sortChildren();
		
		//Attach this as area touch listener
		setOnAreaTouchListener(this);
		
		// Clears any HUD still set on the shared camera so none of its elements show over the
		// menu.
		if(camera.getHUD() != null){
			camera.setHUD(null);
		}
	}

	@Override
	public void onBackKeyPressed() {
		// Ends the whole process rather than going back to a previous scene.
		System.exit(0);
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_MENU;
	}

	@Override
	public void disposeScene() {
		
	}

	private void SceneSwitch(final int switchType){
		// Shrinks around the scene's middle instead of a corner.
		setScaleCenter(0.5f, 0.5f);
		// Moves the scene 400 right and 480 up over 0.5 s while scaling it from 1 to 0.2 over the
		// first 0.3 s; the listener runs once both have finished.
		IEntityModifier MainMenuModifier = new ParallelEntityModifier(
				new MoveModifier(0.5f, getX(), getY(), getX() + 400, getY() + 480),
				new ScaleModifier(0.3f, 1, 0.2f));
		IEntityModifier.IEntityModifierListener MainMenuModifierListener = new IEntityModifier.IEntityModifierListener(){

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {
				
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				switch(switchType){
				case 0:
					// Score and day are committed to storage before LoadLevel is called. Any other
					// switchType value does nothing.
					UserData.getInstance().setGameScore(0);
					UserData.getInstance().setCurrentday(1);
					SceneManager.getInstance().LoadLevel(1 , 1);
					break;
				}
			}
		};
		MainMenuModifier.addModifierListener(MainMenuModifierListener);
		registerEntityModifier(MainMenuModifier);
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, 
		float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Returns false for every area, so this listener handles no touches itself.
		return false;
	}
	
private void CreateMusicAndSoundButtons(){
		
		// The initial state is the inverse of the music mute flag, and checkState repeats the same
		// test on the current flag, so the button follows SFXManager after each toggle.
		GrowToggleButton MusicToggle = new GrowToggleButton(50, 40, resourceManager.MusicToggleTiledTextureRegion, !SFXManager.isMusicMuted()){
			 @Override
			 public void onClick()
	         {
	             SFXManager.toggleMusicMuted();
	         }

			@Override
			public boolean checkState() {
				return !SFXManager.isMusicMuted();
			}
		}; 
		attachChild(MusicToggle);
		registerTouchArea(MusicToggle);
		
		// Same pattern as the music toggle at the opposite corner, bound to the sound mute flag.
		final GrowToggleButton SoundToggle = new GrowToggleButton(760, 440, resourceManager.SoundToggleTiledTextureRegion, !SFXManager.isSoundMuted()){
			 @Override
			 public void onClick()
	         {
	             SFXManager.toggleSoundMuted();
	         }

			@Override
			public boolean checkState() {
				return !SFXManager.isSoundMuted();
			}
		};
		attachChild(SoundToggle);
		registerTouchArea(SoundToggle);
	}
}
