/*
 * Runs one round of a target-shooting game. A round picks a target percentage, shows one, two or
 * four target markers on a platform sprite, and fires a shot at each marker when the player taps.
 * It then counts the markers' circle overlap with the platform up to a damage percentage, and the
 * round is won when that lands within 10 of the target. createScene starts an intro chain:
 * setDayNo, then ShowStar, then ShowTargetNumber. One per-frame update handler then moves the
 * round along through the flags GameStart, CalSwitch, showDestroy and showGameScoreAdd. A Box2D
 * world carries the falling debris, UserData keeps the day and scores, and each teardown runs on
 * the update thread before the scene is reloaded or left for the menu.
 */
package com.jalvovo.scene;

import android.util.Log;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.pdfantasy.Customize.GameTools;
import com.pdfantasy.Customize.MaskingEntity;
import com.pdfantasy.Customize.WorldContact;
import com.jalvovo.Destory.BombPool;
import com.jalvovo.Destory.MultiShootPool;
import com.jalvovo.Destory.PlayerSprite;
import com.jalvovo.Destory.StarPool;
import com.jalvovo.Destory.StarSprite;
import com.jalvovo.Destory.TargetPool;
import com.jalvovo.Destory.TargetSprite;
import com.jalvovo.TiledTest.Entities;
import com.jalvovo.manager.BaseScene;
import com.jalvovo.manager.ResourceManager;
import com.jalvovo.manager.SFXManager;
import com.jalvovo.manager.SceneManager;
import com.jalvovo.manager.UserData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.ColorModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.extension.tmx.TMXLayer;
import org.andengine.extension.tmx.TMXLoader;
import org.andengine.extension.tmx.TMXObject;
import org.andengine.extension.tmx.TMXObjectGroup;
import org.andengine.extension.tmx.TMXTiledMap;
import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.adt.color.Color;
import org.andengine.util.adt.pool.GenericPool;
import org.andengine.util.math.MathUtils;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseCircularIn;
import org.andengine.util.modifier.ease.EaseCubicIn;
import org.andengine.util.modifier.ease.EaseElasticOut;
import org.andengine.util.modifier.ease.EaseStrongOut;

/**
 * Both touch interfaces are registered on this scene in createScene, and only the scene-level
 * handler acts. A release then fires at the active markers.
 */
public class ActionGameScene extends BaseScene implements IOnAreaTouchListener, IOnSceneTouchListener {
    //---------------------------------------------
    // VARIABLES
    //---------------------------------------------

    private TMXTiledMap mTMXTiledMap;
    /**
     * Holds the fixed overlay: score texts, day banner, target number, mission result and reset
     * button. It is attached to the camera at the end of createHud.
     */
    public HUD mHud;

    public MaskingEntity maskingEntity;

    private Sprite Bg;

    /**
     * Each list holds the live debris pieces cut from one of the four StarPools. updateNinjaSprite
     * scans each list every two seconds and returns fallen pieces to their own pool.
     */
    private ArrayList<Sprite> mSubSpritea;
    private ArrayList<Sprite> mSubSpriteb;
    private ArrayList<Sprite> mSubSpritec;
    private ArrayList<Sprite> mSubSprited;

    public Sprite BigPlayerIcon;

    /**
     * mLevel and mChapter are plain instance counters. levelNumber and chapterNumber are read from
     * UserData in createScene and match the chapter and level parameters that LoadTMX takes.
     */
    private int mLevel = 0;
    private int mChapter = 0;

    private static int levelNumber;
    private static int chapterNumber;

    /**
     * Used only by GameOver to choose between an interstitial and a banner ad. launchBomb uses its
     * own local Random.
     */
    private Random mRandom;

    /**
     * The round's target percentage, chosen in InitNumberAnimationed. It also picks the weapon
     * mode when GameStart fires: up to 28 gives one marker, 29 to 48 gives two, and above 48 gives
     * four.
     */
    public int RandomTargetNumber;

    /**
     * The pool supplies the four marker sprites once in InitTargetIcon. mTargets keeps them in a
     * fixed order, and that order is the index shared with mMultiShoots in PlayerWeapon.
     */
    public TargetPool targetPool;
    public ArrayList<TargetSprite> mTargets;

    public MultiShootPool multiShootPool;
    public ArrayList<AnimatedSprite> mMultiShoots;

    /**
     * Explosion sprites created for each hit are tracked here. updateBombs recycles them once
     * their animation has parked them at (1000, 1000).
     */
    public BombPool bombPool;
    public ArrayList<AnimatedSprite> mBombs;

    public PlayerSprite mPlayer;

    /**
     * The number of active markers: 1, 2 or 4. The shot whose index equals TargetNumber - 1 is the
     * one that starts damage calculation, and the overlap correction loop in CalDamage runs this
     * many times.
     */
    public int TargetNumber;

    /**
     * The day shown in the banner. setDayNo writes it and picks the digit tiles from it.
     */
    public int DayNo;

    /**
     * Set as soon as the first multi-shot call begins the player animation. The shots that follow
     * in the same Fire loop then take the delayed branch instead of starting the animation again.
     */
    private boolean ani_control_multi;//控制多箭標記

    /**
     * A one-shot trigger read by the update handler. On the frame after it is set, the markers are
     * placed for the chosen weapon mode, touch is enabled and the flag is cleared.
     */
    public boolean GameStart;
    public int CurrentDay;
    public int TargetScore;

    public Text TargetText;
    public Text DamageText;
    public Text GameScoreText;

    /**
     * The score value shown while it counts up. It starts at the saved score from InitPart and
     * rises in steps of 117 until it reaches GameScore.
     */
    public int currentGameScore;
    public Text DayInfo;

    public boolean SingleWeapon;

    public AnimatedSprite ScreenBlack;
    public Rectangle ScreenBlackBase;

    public Sprite TargetPNG;
    public AnimatedSprite Ani10;
    public AnimatedSprite Ani1;

    public int GameScore;
    public int HighScore;
    public Text HighText;


    public AnimatedSprite MissionStatus;
    private Sprite PerfectIcon;

    public Sprite ResetButton;

    /**
     * Allows exactly one tap to fire per round. The update handler sets it when the markers
     * appear, and onSceneTouchEvent clears it after calling Fire.
     */
    public boolean CouldTouch;

    /**
     * Set by the callback that follows the last shot's explosion. The next frame runs CalDamage
     * once and starts the damage count-up.
     */
    public boolean CalSwitch;

    /**
     * The damage percentage currently on screen. During the count-up it follows currentPart, and
     * it ends equal to destroyPart. RoundWon and CalGameScore compare it with TargetScore.
     */
    public int DamageNo;

    /**
     * currentPart is the value being counted up and destroyPart is the final damage from
     * CalDamage. The update handler adds one every 0.08 s until currentPart reaches destroyPart.
     */
    public int currentPart;

    public int destroyPart;

    /**
     * While true, the update handler moves the damage display toward destroyPart. When it gets
     * there, the handler decides between RoundWon and GameOver.
     */
    public boolean showDestroy;

    /**
     * While true, the update handler animates the score text from currentGameScore up to
     * GameScore. CalGameScore sets it.
     */
    public boolean showGameScoreAdd;

    public StarSprite Star;
    public AnimatedSprite ShootAni;


    public AnimatedSprite day_1;
    public AnimatedSprite day_10;
    public Sprite HighScoreIcon;

    public AnimatedSprite BombTest;

    /**
     * Sized for eight clouds in CreateCloud. Each cloud is built there and attached straight to
     * the scene.
     */
    private AnimatedSprite[] CloudSprites;

    //0层
    public Entity FirstLayer;
    /**
     * The three layers are attached in this order with equal z, so sortChildren keeps them in
     * attach order. The platform, player, shots and mask entity all live on StarLayer.
     */
    public Entity StarLayer;
    public Entity LastLayer;

    /**
     * The world steps as an update handler of this scene. disposeScene, onBackKeyPressed and the
     * reset button each unregister it, dispose it and set it to null.
     */
    private ContactListener mContactListener;
    public FixedStepPhysicsWorld mPhysicsWorld;

    /**
     * Rebuilt on each call to splitOneNinjaSprite. The same map, with "type" set to "object", is
     * then set as user data on all four debris bodies of that split.
     */
    private static HashMap<String, String> userData;

    /**
     * Set once the platform has finished sliding in. From then on the update handler restarts the
     * platform's shake whenever it stops.
     */
    private boolean StarMoved;

    public static GameTools gameTools;

    public static final boolean DEBUG = false;

    /**
     * Box2D collision category bits, each a distinct power of two: WALL 1, OBJECT 2, LAUNCH 4,
     * BALL 8, ROPE 16, HOLE 32, BASKET 128.
     */
    private static final short WALL = 0x0001;
    private static final short OBJECT = 0x0001 << 1;
    private static final short LAUNCH = 0x0001 << 2;
    private static final short HOLE = 0x0001 << 5;
    private static final short BASKET = 0x0001 << 7;
    private static final short ROPE = 0x0001 << 4;
    private static final short BALL = 0x0001 << 3;

    /**
     * Collision masks built from those categories. For example MASK is 1 | 2 | 8 = 11, so a
     * fixture using it can touch walls, objects and balls.
     */
    private static final short MASK = WALL | OBJECT | BALL;
    private static final short MASK_HOLE = HOLE;
    private static final short MASK_ROPE = ROPE | BALL;
    private static final short MASK_BALL = ROPE | OBJECT | WALL;
    private static final short MASK_BASKET = HOLE;

    /**
     * Density, elasticity and friction are all zero here, and no collision filter is given.
     */
    public static final FixtureDef OBJECTBOMB_FIXTURE_DEF = PhysicsFactory.createFixtureDef(0, 0, 0);
    /**
     * Debris fixtures have density 1, elasticity 0.9, friction 0.5 and are not sensors. Their
     * category is BASKET and their mask is HOLE, so they only collide with fixtures in the HOLE
     * category and fall through everything else.
     */
    public static final FixtureDef OBJECT_NINJA_FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0.9f, 0.5f, false, BASKET, HOLE, (short) 0);

    /**
     * True when the final damage equals TargetScore exactly. RoundWon uses it to choose the
     * perfect banner, and CalGameScore uses it to choose the higher score formula.
     */
    private boolean isPerfect;

    /**
     * One pool per debris texture. They are static, and InitPart replaces all four each time a
     * scene is created.
     */
    private static StarPool NINJASUBOBJECT1a_POOL;
    private static StarPool NINJASUBOBJECT1b_POOL;
    private static StarPool NINJASUBOBJECT1c_POOL;
    private static StarPool NINJASUBOBJECT1d_POOL;

    // Floating texts that fade, shrink and recycle themselves
    GenericPool<Text> MoneyTextPool = new GenericPool<Text>() {
        // Each pooled Text holds at most 20 characters and is created off screen at (1000, -1000).
        // onAttached resets alpha to 1, scale to 1.5 and gives a random tilt of up to 15 degrees
        // either way, so a recycled item starts fresh.
        @Override
        protected Text onAllocatePoolItem() {
            return new Text(1000, -1000, resourceManager.font, "", 20, vbom) {
                Text thisText = this;

                @Override
                public void onAttached() {
                    setVisible(true);
                    setAlpha(1f);
                    setScale(1.5f);
                    setRotation(MathUtils.random(-15f, 15f));
                }

                // Alpha and scale both drop by the elapsed seconds each frame. From alpha 1, the
                // text reaches the 0.1 cutoff after about 0.9 s, with scale near 0.6 by then.
                @Override
                protected void onManagedUpdate(float pSecondsElapsed) {
                    super.onManagedUpdate(pSecondsElapsed);
                    setAlpha(getAlpha() - pSecondsElapsed);
                    setScale(getScaleX() - pSecondsElapsed);
                    // Multiplying the rotation by (1 - elapsed) each frame eases the tilt toward
                    // zero. At 60 fps a 15 degree tilt shrinks by about 1.7 % per frame.
                    setRotation(getRotation() - getRotation() * pSecondsElapsed);
                    if (getAlpha() <= 0.1f) {
                        setVisible(false);
                        // Detaching and recycling are posted to the update thread so the entity
                        // tree is not changed while it is being updated. setVisible(false) hides
                        // the text on the frame before that runs.
                        engine.runOnUpdateThread(new Runnable() {
                            @Override
                            public void run() {
                                thisText.detachSelf();
                                MoneyTextPool.recyclePoolItem(thisText);
                            }
                        });
                    }
                }
            };
        }
    };


    /**
     * Builds the scene in a fixed order. InitPart creates the pools, lists and flags that
     * everything later uses. createHud creates the texts and sprites that setDayNo animates.
     * InitPlats creates Star, which the intro chain slides in. setDayNo comes last because it
     * starts that chain.
     */
    @Override
    public void createScene() {

        mRandom = new Random();
        ResourceManager.getInstance().activity.hideBannerAds();

        // The camera is centred on (400, 240), so the world coordinates used below map onto an 800
        // x 480 view. Positions such as 10000 are off screen.
        camera.setCenter(400, 240);


        // UserData must be initialised before any of its getters are read, here and in InitPart
        // and createHud.
        UserData.getInstance().init(resourceManager.context);
        levelNumber = UserData.getInstance().getCurrentLevel();
        chapterNumber = UserData.getInstance().getCurrentChapter();

        // The world steps 60 times per second with gravity of -19.6133 m/s², which is twice
        // standard gravity pointing down in this y-up space. Bodies may not sleep, and it uses 8
        // velocity and 3 position iterations.
        mPhysicsWorld = new FixedStepPhysicsWorld(60, new Vector2(0, -19.6133f), false, 8, 3);
        mContactListener = new WorldContact(this.resourceManager.activity, this);
        mPhysicsWorld.setContactListener(mContactListener);
        // Registering the world as an update handler makes it step with the scene. Debris only
        // falls while the scene is being updated.
        registerUpdateHandler(mPhysicsWorld);


        FirstLayer = new Entity();
        attachChild(FirstLayer);

        StarLayer = new Entity();
        attachChild(StarLayer);

        LastLayer = new Entity();
        attachChild(LastLayer);

        // InitPart has to run first, because createHud, InitPlats and InitPlayer all use the
        // lists, pools and flags it sets up.
        InitPart();
        createHud();
        InitBackGround();
        InitPlats();
        InitPlayer();
        CreateCloud();
        // Starts the intro animation chain. Nothing can be fired until that chain ends and
        // GameStart is set.
        setDayNo(CurrentDay);
        // Sorts the scene's direct children by z. The clouds have large negative z, so they end up
        // behind the three layers.
        sortChildren();
        setOnAreaTouchListener(this);
        setOnSceneTouchListener(this);

        //主渲染線程
        registerUpdateHandler(new IUpdateHandler() {
            // These timers live in the anonymous handler, so they persist from frame to frame.
            // Each one builds up elapsed time until it reaches a 0.08 s step.
            float scoreAddTime = 0;
            float gameScoreAddTime = 0;

            private float mCleanupTimeElapsed = 0;

            @Override
            public void onUpdate(float pSecondsElapsed) {
                // Runs the weapon setup once per round. Clearing GameStart in the same block stops
                // the markers from being placed again on later frames.
                if (GameStart) {
                    // The boundaries are checked in order. A target of 28 gives a single marker,
                    // 29 or 48 give two, and 49 or more give four.
                    if (RandomTargetNumber <= 28) {
                        WeaponSingle();
                    } else if (RandomTargetNumber > 28 && RandomTargetNumber <= 48) {
                        WeaponMulti(2);
                    } else if (RandomTargetNumber > 48) {
                        WeaponMulti(4);
                    }
                    CouldTouch = true;
                    GameStart = false;
                }


                // After ShowStar finishes, the platform keeps shaking: as soon as one shake ends,
                // a new one starts on the next frame.
                if (Star != null) {
                    if (StarMoved) {
                        if (!Star.ismShaking()) {
                            Star.shake(10, 2);
                        }
                    }
                }

                // Debris and explosion cleanup runs once every two seconds instead of every frame.
                // Both cleanup calls post their work to the update thread.
                mCleanupTimeElapsed += pSecondsElapsed;
                if (mCleanupTimeElapsed >= 2) {
                    updateNinjaSprite();
                    updateBombs();
                    mCleanupTimeElapsed = 0;
                }

                // Damage is calculated exactly once, from the marker positions at that moment.
                // currentPart is reset to 0 first so the count-up starts from zero.
                if (CalSwitch) {
                    currentPart = 0;
                    CalDamage();

                    showDestroy = true;
                    CalSwitch = false;
                }

                // Adds one percent every 0.08 s. A final damage of 35 therefore takes 35 steps,
                // about 2.8 s. If destroyPart is 0 or negative, the count goes straight to the
                // else branch.
                if (showDestroy) {
                    if (currentPart < destroyPart) {
                        scoreAddTime = scoreAddTime + pSecondsElapsed;
                        if (scoreAddTime >= 0.08f) {
                            currentPart = currentPart + 1;
                            setDamage(currentPart);
                            scoreAddTime = 0;
                        }

                    } else {
                        setDamage(destroyPart);
                        showDestroy = false;
                        // The win band matches the range shown in TargetText. With a target of 40,
                        // any damage from 30 to 50 wins, and 29 or 51 loses.
                        if (Math.abs(destroyPart - TargetScore) <= 10) {
                            RoundWon();
                        } else {


                            GameOver();
                        }
                    }
                }

                // The display only needs to reach or pass GameScore. The last step may overshoot,
                // and the else branch then snaps the text to the exact value.
                if (showGameScoreAdd) {
                    if (currentGameScore < GameScore) {
                        gameScoreAddTime = gameScoreAddTime + pSecondsElapsed;
                        if (gameScoreAddTime >= 0.08f) {
                            // setGameScore is called with isAdd true, so only the text changes.
                            // GameScore itself, which ends the loop, stays fixed.
                            currentGameScore = currentGameScore + 117;
                            setGameScore(currentGameScore, true);
                            gameScoreAddTime = 0;
                        }

                    } else {
                        setGameScore(GameScore, false);
                        showGameScoreAdd = false;
                    }
                }


            }

            @Override
            public void reset() {
            }
        });
        System.gc();

    }

    /**
     * Teardown is posted to the update thread so the physics world and the children are not
     * removed in the middle of a frame. The null check stops a second teardown from touching a
     * world that is already disposed.
     */
    @Override
    public void disposeScene() {
        //主渲染線程2
        resourceManager.engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                // The world is unregistered from both the engine and this scene before it is
                // disposed, so no handler steps it after disposal. Setting it to null marks it as
                // gone for the other teardown paths.
                if (mPhysicsWorld != null) {
                    resourceManager.engine.unregisterUpdateHandler(mPhysicsWorld);
                    unregisterUpdateHandler(mPhysicsWorld);
                    mPhysicsWorld.clearPhysicsConnectors();
                    mPhysicsWorld.dispose();
                    mPhysicsWorld = null;
                }
                detachChildren();
                clearEntityModifiers();
                clearTouchAreas();
                clearUpdateHandlers();
                dispose();
                System.gc();

            }
        });
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_ACTIONGAME;
    }

    /**
     * Runs the same teardown as disposeScene and then hands over to the menu. Creating the menu in
     * the same update-thread task means it follows the teardown directly.
     */
    @Override
    public void onBackKeyPressed() {
        //主渲染線程3
        resourceManager.engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                if (mPhysicsWorld != null) {
                    resourceManager.engine.unregisterUpdateHandler(mPhysicsWorld);
                    unregisterUpdateHandler(mPhysicsWorld);
                    mPhysicsWorld.clearPhysicsConnectors();
                    mPhysicsWorld.dispose();
                    mPhysicsWorld = null;
                }
                detachChildren();
                clearEntityModifiers();
                clearTouchAreas();
                clearUpdateHandlers();
                dispose();
                System.gc();
                SceneManager.getInstance().createMenuFromGameScene(engine);
            }
        });
    }

    /**
     * Area touches are always passed on. The reset button handles its own touches through the HUD.
     */
    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        return false;
    }


    /**
     * Only a finger release fires. Returning false means the event is not consumed.
     */
    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {

        if (pSceneTouchEvent.isActionDown()) {

        }


        if (pSceneTouchEvent.isActionUp()) {

            // Clearing CouldTouch right after Fire means a second tap in the same round does
            // nothing until the update handler enables touch again.
            if (CouldTouch) {
                Fire();
                CouldTouch = false;
            }


        }

        return false;
    }

    /**
     * Resets all per-round state and builds the pools and lists. Several fields are static or
     * could hold a value from an earlier scene, so each is set explicitly here.
     */
    private void InitPart() {
        gameTools = new GameTools();
        CouldTouch = false;

        CurrentDay = UserData.getInstance().getCurrentDay();
        GameStart = false;
        CalSwitch = false;
        showDestroy = false;
        currentPart = 0;
        destroyPart = 0;
        SingleWeapon = true;

        showGameScoreAdd = false;
        // The score count-up starts from the saved total, so only the points earned this round are
        // animated.
        currentGameScore = UserData.getInstance().getGameScore();


        // Every pool receives this scene, and every list starts empty. InitTargetIcon and
        // InitPlayer fill mTargets and mMultiShoots later.
        targetPool = new TargetPool(resourceManager.TargetIconTextureRegion, this);
        mTargets = new ArrayList<TargetSprite>();

        multiShootPool = new MultiShootPool(resourceManager.MultiShootTiled, this);
        mMultiShoots = new ArrayList<AnimatedSprite>();

        mBombs = new ArrayList<AnimatedSprite>();
        bombPool = new BombPool(resourceManager.BangTiledRegion, this);


        mSubSpritea = new ArrayList<Sprite>();
        mSubSpriteb = new ArrayList<Sprite>();
        mSubSpritec = new ArrayList<Sprite>();
        mSubSprited = new ArrayList<Sprite>();

        // Each debris pool uses one of four part textures. splitOneNinjaSprite takes one sprite
        // from each for every hit.
        NINJASUBOBJECT1a_POOL = new StarPool(this.resourceManager.Part1Region, this);
        NINJASUBOBJECT1b_POOL = new StarPool(this.resourceManager.Part2Region, this);
        NINJASUBOBJECT1c_POOL = new StarPool(this.resourceManager.Part3Region, this);
        NINJASUBOBJECT1d_POOL = new StarPool(this.resourceManager.Part4Region, this);

        ani_control_multi = false;
        StarMoved = false;

        isPerfect = false;
    }

    /**
     * The same chapter background texture is reused in CreateMasks, where it is handed to
     * MaskingEntity.
     */
    private void InitBackGround() {
        SpriteBackground spbg = new SpriteBackground(new Sprite(400, 240, resourceManager.Chapter1BackTextureRegion, vbom));
        setBackground(spbg);
        setBackgroundEnabled(true);
    }

    /**
     * Builds every HUD element with starting values and most of them hidden or off screen.
     * ShowTargetNumber later makes the score texts visible, and the result and day banners are
     * moved on screen by their own animations.
     */
    private void createHud() {
        mHud = new HUD();

        Sprite hudInfo = new Sprite(400, 417, resourceManager.HudBack2TextureRegion, vbom);
        this.mHud.attachChild(hudInfo);


        // TargetScore starts at 100 for the text built on the next line. setTargetScore(0) then
        // resets it, and ShowTargetNumber sets the real target.
        TargetScore = 100;
        float textScale = 0.9f;
        // The range shown is TargetScore minus and plus 10, the same band the update handler uses
        // to decide a win. A target of 37 displays "Range: 27 - 47".
        TargetText = new Text(140, 432, resourceManager.font, "Target: " + String.valueOf(TargetScore) + " %\n(Range: " + String.valueOf(TargetScore - 10) + " - " + String.valueOf(TargetScore + 10) + ")", vbom);
        TargetText.setHorizontalAlign(HorizontalAlign.CENTER);
        TargetText.setScale(textScale);
        TargetText.setVisible(false);
        mHud.attachChild(TargetText);
        setTargetScore(0);


        DamageNo = 100;
        DamageText = new Text(133, 362, resourceManager.font, "Damage: " + String.valueOf(DamageNo) + " %", vbom);
        DamageText.setHorizontalAlign(HorizontalAlign.CENTER);
        DamageText.setScale(textScale);
        DamageText.setVisible(false);
        mHud.attachChild(DamageText);
        setDamage(0);


        // Parked at (1000, 1000) at double scale. StarDown moves it onto the platform to play the
        // closing explosions.
        BombTest = new AnimatedSprite(1000, 1000, resourceManager.BangTiledRegion, vbom);
        BombTest.setScale(2);
        mHud.attachChild(BombTest);


        // A white rectangle at 70 % alpha covers the play area during the day banner. setDayNo
        // moves it on screen when the banner starts and off screen when it ends.
        ScreenBlackBase = new Rectangle(400, 240, 800, 475, vbom);
        ScreenBlackBase.setColor(Color.WHITE);
        ScreenBlackBase.setAlpha(0.7f);
        mHud.attachChild(ScreenBlackBase);

        ScreenBlack = new AnimatedSprite(400, 240, resourceManager.HudBlackTiledRegion, vbom);
        ScreenBlack.animate(150, true);
        ScreenBlack.setVisible(true);
        ScreenBlackBase.attachChild(ScreenBlack);

        // The day banner starts off screen. setDayNo slides it across, and the player icon, day
        // icon and digit sprites are attached to it as children so they move with it.
        DayNo = 111;
        DayInfo = new Text(10000, 10000, resourceManager.fontBig, "", vbom);
        DayInfo.setHorizontalAlign(HorizontalAlign.CENTER);
        mHud.attachChild(DayInfo);

        BigPlayerIcon = new Sprite(-240, 50, resourceManager.BigPlayerRegion, vbom);
        DayInfo.attachChild(BigPlayerIcon);

        Sprite day_Icon = new Sprite(60, 30, resourceManager.DayIconRegion, vbom);
        DayInfo.attachChild(day_Icon);


        // Both digit sprites share one position. day_10 stays hidden for days below 10, and
        // setDayNo shifts day_1 right to make room when day_10 is shown.
        day_1 = new AnimatedSprite(150, 30, resourceManager.NumberTiledRegion, vbom);
        day_1.setCurrentTileIndex(1);
        DayInfo.attachChild(day_1);

        day_10 = new AnimatedSprite(150, 30, resourceManager.NumberTiledRegion, vbom);
        day_10.setVisible(false);
        DayInfo.attachChild(day_10);


        // This starting value only fills the text when it is created. setGameScore on the
        // following lines replaces it with the saved score.
        GameScore = 111111111;
        GameScoreText = new Text(415, 440, resourceManager.fontBig, "Score: " + String.valueOf(GameScore), vbom);
        GameScoreText.setScale(0.75f);
        GameScoreText.setHorizontalAlign(HorizontalAlign.CENTER);
        GameScoreText.setVisible(false);
        mHud.attachChild(GameScoreText);

        // With isAdd false, this sets both the text and GameScore to the saved score.
        setGameScore(UserData.getInstance().getGameScore(), false);


        HighScore = 99999999;
        HighText = new Text(707, 435, resourceManager.font, "Best: " + String.valueOf(HighScore), vbom);
        HighText.setHorizontalAlign(HorizontalAlign.CENTER);
        HighText.setScale(textScale);
        HighText.setVisible(false);
        mHud.attachChild(HighText);

        // The saved best replaces the starting value, and the text is refreshed right away.
        HighScore = UserData.getInstance().getHighScore();
        HighText.setText("Best: " + String.valueOf(HighScore));

        // Off screen until saveBestScore scales it in at (400, 440).
        HighScoreIcon = new Sprite(10000, 10000, resourceManager.BestScoreIconRegion, vbom);
        HighScoreIcon.setRotation(-15);
        mHud.attachChild(HighScoreIcon);


        // InitNumberAnimationed sets RandomTargetNumber, so the target is fixed before any round
        // logic reads it.
        InitNumberAnimationed();
        InitMissions();
        camera.setHUD(mHud);
    }


    /**
     * Rebuilds the target text with the ±10 range every time, keeping the display in step with the
     * win rule.
     */
    public void setTargetScore(int Score) {
        TargetScore = Score;
        TargetText.setText("Target: " + String.valueOf(TargetScore) + " %\n(Range: " + String.valueOf(TargetScore - 10) + " - " + String.valueOf(TargetScore + 10) + ")");
    }

    public void setDamage(int Damage) {
        DamageNo = Damage;
        DamageText.setText("Damage: " + String.valueOf(DamageNo) + " %");
    }

    /**
     * Pops the best-score badge in with an elastic scale from 0 to 1 over 0.8 s. The best text
     * only changes once the badge animation finishes, but the score is saved straight away.
     */
    public void saveBestScore() {
        HighScoreIcon.clearEntityModifiers();
        HighScoreIcon.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {

            }

            @Override
            public void onModifierFinished(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
                HighText.setText("Best: " + String.valueOf(GameScore));
            }
        },
                new ScaleModifier(0.01f, 0, 0),
                new MoveModifier(0.01f, 400, 440, 400, 440),
                new ScaleModifier(0.8f, 0, 1, EaseElasticOut.getInstance())));

        UserData.getInstance().setHighScore(GameScore);
    }


    /**
     * With isAdd true, only the label changes, which the count-up uses for its in-between values.
     * With isAdd false, GameScore is also set.
     */
    public void setGameScore(int score, boolean isAdd) {
        GameScoreText.setText("Score: " + String.valueOf(score));
        if (!isAdd) {
            GameScore = score;
        }
    }

    /**
     * Sets the day digits and plays the banner. When the banner finishes, it calls ShowStar, which
     * continues the intro chain.
     */
    public void setDayNo(int Day) {
        DayNo = Day;
        // Days 0 to 9 use one tile. The code has no upper bound, so it relies on the digit tiles
        // covering the values it computes.
        if (DayNo < 10) {
            day_1.setCurrentTileIndex(DayNo);
        } else {
            // Shifts day_1 right by its width minus 15 so the units digit sits beside the tens
            // digit. The shift is applied once, to the starting position.
            day_1.setPosition(day_1.getX() + day_1.getWidth() - 15, day_1.getY());
            day_1.setCurrentTileIndex(DayNo % 10);
            day_10.setVisible(true);
            // Multiplying by 0.1f and truncating gives the tens digit. Day 12 gives tile 1 here
            // and tile 2 for the units.
            day_10.setCurrentTileIndex((int) (DayNo * 0.1f));
        }

        // The banner waits 0.5 s, bounces in from x = -150 to 500 over 1 s, holds for 1.1 s, then
        // leaves from 600 to 1300 in 0.3 s before being parked off screen. In all it takes about
        // 2.9 s.
        DayInfo.clearEntityModifiers();
        DayInfo.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
                ScreenBlackBase.setPosition(400, 240);
            }

            @Override
            public void onModifierFinished(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
                ShowStar(Star);
                ScreenBlackBase.setPosition(10000, 10000);
            }
        },
                new DelayModifier(0.5f),
                new MoveModifier(1f, -150, 220, 500, 220, EaseElasticOut.getInstance()),
                new DelayModifier(1.1f),
                new MoveModifier(0.3f, 600, 220, 1300, 220, EaseStrongOut.getInstance()),
                new MoveModifier(0.01f, 1000, -10000, 1000, -10000)));
    }


    /**
     * Shows the target number graphic at (325, 240). It scales in over 0.6 s, holds for 0.6 s,
     * scales out over 0.6 s and is parked off screen. The finishing callback ends the intro chain.
     */
    public void ShowTargetNumber() {

        TargetPNG.clearEntityModifiers();
        TargetPNG.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
            }

            @Override
            public void onModifierFinished(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
                // Only at this point is the real target written to TargetText, the player shown
                // and the HUD texts made visible.
                setTargetScore(RandomTargetNumber);
                mPlayer.PlayerAppear();
                TargetText.setVisible(true);
                DamageText.setVisible(true);
                GameScoreText.setVisible(true);
                HighText.setVisible(true);
            }
        },
                new MoveModifier(0.01f, 325, 240, 325, 240),
                new ScaleModifier(0.6f, 0, 1, EaseCubicIn.getInstance()),
                new DelayModifier(0.6f),
                new ScaleModifier(0.6f, 1, 0),
                new MoveModifier(0.01f, 10000, 10000, 10000, 10000)
        ));

    }


    /**
     * Slides the platform from (1200, 340) to its play position (600, 240) over 2.5 s, then waits
     * 0.8 s before the target number appears.
     */
    public void ShowStar(final StarSprite StarItem) {
        StarItem.clearEntityModifiers();
        StarItem.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {

            }

            @Override
            public void onModifierFinished(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
                ShowTargetNumber();
                // Setting StarMoved here starts the repeating shake in the update handler. The
                // shake called on the next line begins it right away.
                StarMoved = true;
                StarItem.shake(10, 2);
            }
        },
                new MoveModifier(2.5f, 1200, 340, 600, 240, EaseCubicIn.getInstance()),
                new DelayModifier(0.8f)
        ));
    }


    /**
     * Loads a Tiled map from assets at tmx/Chapter<chapter>/Level<level>.tmx. It re-parents each
     * tile layer onto this scene and turns each map object into a level entity through
     * Entities.addLevelEntity.
     */
    private void LoadTMX(int chapter, int level) {

        try {
            final TMXLoader tmxLoader = new TMXLoader(resourceManager.context, this.engine.getTextureManager(), TextureOptions.BILINEAR_PREMULTIPLYALPHA, this.vbom);
            this.mTMXTiledMap = tmxLoader.loadFromAsset("tmx/Chapter" + chapter + "/Level" + level + ".tmx");
        } catch (final TMXLoadException tmxle) {
        }
        float layerWidth = 0;
        float layerHeight = 0;
        // Each layer is detached from the map and attached to the scene. All of them get z 8, so a
        // scene-level sort places them after children with lower z.
        for (final TMXLayer tmxLayer : this.mTMXTiledMap.getTMXLayers()) {
            if (layerWidth == 0 && layerHeight == 0) {
                layerWidth = tmxLayer.getWidth();
                layerHeight = tmxLayer.getHeight();
            }

            tmxLayer.detachSelf();
            this.attachChild(tmxLayer);

            tmxLayer.setZIndex(8);
        }

        // Every object in every group becomes one level entity, built from its x, y, width,
        // height, a type string and all of its properties.
        for (TMXObjectGroup tmxoGroup : this.mTMXTiledMap.getTMXObjectGroups()) {
            for (TMXObject tmxObject : tmxoGroup.getTMXObjects()) {
                String Type = "";
                // The group's first property value is the default type for its objects. An
                // object's own "type" property, checked below, overrides it.
                if (tmxoGroup.getTMXObjectGroupProperties().size() > 0) {
                    Type = tmxoGroup.getTMXObjectGroupProperties().get(0).getValue();
                }
                HashMap<String, String> properties = new HashMap<String, String>();

                int size = tmxObject.getTMXObjectProperties().size();

                for (int i = 0; i < size; i++) {
                    properties.put(tmxObject.getTMXObjectProperties().get(i).getName(), tmxObject.getTMXObjectProperties().get(i).getValue());
                }

                if (properties.containsKey("type")) {
                    Type = properties.get("type");
                }
                Entities.addLevelEntity(this.resourceManager.activity, this, tmxObject.getX(), tmxObject.getY(), tmxObject.getWidth(), tmxObject.getHeight(), Type, properties);
            }
        }
    }

    /**
     * Builds the round-result banner and the reset button off screen. GameOver and RoundWon choose
     * the banner tile and animate it in.
     */
    private void InitMissions() {
        MissionStatus = new AnimatedSprite(10000, 10000, resourceManager.MissionTiledRegion, vbom);
        mHud.attachChild(MissionStatus);

        // The perfect badge sits near the banner's centre as a child. RoundWon shows it, and hides
        // the banner's own tile by setting its alpha to 0, when the damage matched the target
        // exactly.
        PerfectIcon = new Sprite(MissionStatus.getWidth() * 0.5f, MissionStatus.getHeight() * 0.55f, resourceManager.PerfectRegion, vbom);
        PerfectIcon.setVisible(false);
        MissionStatus.attachChild(PerfectIcon);

        MissionStatus.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        // The reset button hangs 60 units below the banner. It is registered as a HUD touch area
        // so it receives touches even though it lives in the HUD.
        ResetButton = new Sprite(MissionStatus.getWidth() * 0.5f, -60, resourceManager.ResetButtonRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {


                // Shrinking to 0.95 on press and back to 1 on release gives a pressed look.
                // Touches other than a press or a release go to the default handling.
                if (pSceneTouchEvent.isActionDown()) {
                    this.setScale(0.95f);

                }
                if (pSceneTouchEvent.isActionUp()) {
                    this.setScale(1);
                    // Resetting the saved day to 1 and the score to 0 before the reload means the
                    // new scene starts a fresh run.
                    UserData.getInstance().setCurrentday(1);
                    UserData.getInstance().setGameScore(0);

                    // The same teardown as disposeScene, followed by loading a new copy of this
                    // scene. It uses the outer scene explicitly because this code runs inside the
                    // button.
                    resourceManager.engine.runOnUpdateThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mPhysicsWorld != null) {
                                resourceManager.engine.unregisterUpdateHandler(mPhysicsWorld);
                                ActionGameScene.this.unregisterUpdateHandler(mPhysicsWorld);
                                mPhysicsWorld.clearPhysicsConnectors();
                                mPhysicsWorld.dispose();
                                mPhysicsWorld = null;
                            }
                            ActionGameScene.this.detachChildren();
                            ActionGameScene.this.clearEntityModifiers();
                            ActionGameScene.this.clearTouchAreas();
                            ActionGameScene.this.clearUpdateHandlers();
                            ActionGameScene.this.dispose();
                            System.gc();
                            SceneManager.getInstance().loadActionGameScene(engine);
                        }
                    });

                } else {
                    return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                }
                return true;

            }
        };
        MissionStatus.attachChild(ResetButton);
        mHud.registerTouchArea(ResetButton);

    }

    /**
     * Picks one of four platform textures at random. It tilts the platform by -13 degrees, parks
     * it off screen, and adds an animated decoration and the single-shot sprite.
     */
    private void InitPlats() {
        switch (MathUtils.random(1, 4)) {
            case 1:
                Star = new StarSprite(600, 240, resourceManager.PlatsTextureRegion);
                break;
            case 2:
                Star = new StarSprite(600, 240, resourceManager.Plat2Region);
                break;
            case 3:
                Star = new StarSprite(600, 240, resourceManager.Plat3Region);
                break;
            case 4:
                Star = new StarSprite(600, 240, resourceManager.Plat4Region);
                break;
        }

        // Rotating around the centre keeps the tilt from moving the platform's middle. CalDamage
        // treats that middle as the centre of the platform's circle.
        Star.setRotationCenter(0.5f, 0.5f);
        Star.setRotation(-13);
        StarLayer.attachChild(Star);


        // The markers are created here, before the platform is parked. They are stored in mTargets
        // and are not children of the platform.
        InitTargetIcon();

        Star.setPosition(10000, 10000);


        // The decoration is a child of the platform, placed 20 right and 10 up from its centre. It
        // loops frames 0 to 2 at 80 ms each and moves with every platform shake and slide.
        AnimatedSprite StarNew = new AnimatedSprite(Star.getWidth() * 0.5f + 20, Star.getHeight() * 0.5f + 10, resourceManager.StarNewRegion, vbom);
        StarNew.animate(new long[]{80, 80, 80}, 0, 2, true);
        StarNew.setRotation(30);
        Star.attachChild(StarNew);

        // The single shot stays parked off screen between uses. Its z of 1 puts it after children
        // with z 0 when StarLayer is sorted.
        ShootAni = new AnimatedSprite(10000, 10000, resourceManager.ShootTiled, vbom);
        ShootAni.setRotation(-10);
        ShootAni.setZIndex(1);
        StarLayer.attachChild(ShootAni);

        StarLayer.sortChildren();
    }

    /**
     * Launches one shot at a marker. x and y are the marker's position and i is its index, which
     * also picks the matching sprite in mMultiShoots. The last hit splits the marker into debris,
     * rebuilds the masks and sets CalSwitch.
     */
    public void PlayerWeapon(final float x, final float y, final TargetSprite target, final int i) {

        // Single mode plays all eight player frames once, 800 ms in total, before the shot leaves.
        if (SingleWeapon) {
            mPlayer.animate(new long[]{100, 100, 100, 100, 100, 100, 100, 100}, false,
                    new AnimatedSprite.IAnimationListener() {
                        @Override
                        public void onAnimationStarted(AnimatedSprite animatedSprite, int i) {
                            SFXManager.getInstance().playFire1(1.0f, 1.0f);
                        }

                        @Override
                        public void onAnimationFrameChanged(AnimatedSprite animatedSprite, int i, int i2) {

                        }

                        @Override
                        public void onAnimationLoopFinished(AnimatedSprite animatedSprite, int i, int i2) {

                        }

                        @Override
                        public void onAnimationFinished(AnimatedSprite animatedSprite) {
                            // The shot flies from 20 right and 29 down from the player to the
                            // marker over 2.3 s, growing from 0.3 to 1.8 scale. The first 0.01 s
                            // move only positions it.
                            ShootAni.animate(100, true);
                            ShootAni.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
                                @Override
                                public void onModifierStarted(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {

                                }

                                @Override
                                public void onModifierFinished(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
                                    ShootAni.setPosition(10000, 10000);
                                    ShootAni.stopAnimation();

                                    // The marker is hidden as soon as it is hit. Its position is
                                    // still read for the explosion, the debris and the damage
                                    // calculation.
                                    target.setVisible(false);

                                    Star.shake(0.5f, 5);

                                    // The explosion sprite plays once at 120 ms per frame and then
                                    // parks at (1000, 1000). It is added to mBombs so updateBombs
                                    // can recycle it, since 1000 is above the 500 cutoff.
                                    final AnimatedSprite dynamicSprite = bombPool.obtainNinjaSprite(target.getX(), target.getY());
                                    dynamicSprite.animate(120, false,
                                            new AnimatedSprite.IAnimationListener() {
                                                @Override
                                                public void onAnimationStarted(AnimatedSprite animatedSprite, int i) {

                                                }

                                                @Override
                                                public void onAnimationFrameChanged(AnimatedSprite animatedSprite, int i, int i2) {

                                                }

                                                @Override
                                                public void onAnimationLoopFinished(AnimatedSprite animatedSprite, int i, int i2) {

                                                }

                                                @Override
                                                public void onAnimationFinished(AnimatedSprite animatedSprite) {
                                                    dynamicSprite.setPosition(1000, 1000);
                                                }
                                            });

                                    mBombs.add(dynamicSprite);

                                    // The 0.5 s delay runs on the platform, so the debris and the
                                    // damage calculation start half a second after the explosion
                                    // begins.
                                    Star.registerEntityModifier(new DelayModifier(0.5f, new IEntityModifier.IEntityModifierListener() {
                                        @Override
                                        public void onModifierStarted(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {

                                        }

                                        @Override
                                        public void onModifierFinished(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
                                            splitOneNinjaSprite(target);
                                            CreateMasks(mTargets);

                                            CalSwitch = true;
                                        }
                                    }));
                                }
                            }, new MoveModifier(0.01f, mPlayer.getX() + 20, mPlayer.getY() - 29, mPlayer.getX() + 20, mPlayer.getY()),
                                    new ParallelEntityModifier(new MoveModifier(2.3f, mPlayer.getX() + 20, mPlayer.getY() - 29, x, y, EaseCircularIn.getInstance()),
                                            new ScaleModifier(2.2f, 0.3f, 1.8f, EaseCircularIn.getInstance()))
                            ));
                        }
                    });
        } else {
            // ani_control_multi is cleared only by the last shot in the delayed branch below. That
            // relies on TargetNumber being at least 2, which WeaponMulti always ensures.
            if (!ani_control_multi) {
                ani_control_multi = true;
                // Plays player frames 12 to 15 once. When they end, it loops the same frames and
                // only then releases shot i, the first marker's shot.
                mPlayer.animate(new long[]{100, 100, 100, 100}, 12, 15, false,
                        new AnimatedSprite.IAnimationListener() {
                            @Override
                            public void onAnimationStarted(AnimatedSprite animatedSprite, int i) {
                                SFXManager.getInstance().playFire2(1.0f, 1.0f);
                            }

                            @Override
                            public void onAnimationFrameChanged(AnimatedSprite animatedSprite, int i, int i2) {

                            }

                            @Override
                            public void onAnimationLoopFinished(AnimatedSprite animatedSprite, int i, int i2) {

                            }

                            @Override
                            public void onAnimationFinished(AnimatedSprite animatedSprite) {
                                mPlayer.animate(new long[]{100, 100, 100, 100}, 12, 15, true);

                                // Each multi-shot sprite flies from its own resting spot beside
                                // the player to its marker over 1.8 s, scaling from 0.5 to 1.5.
                                mMultiShoots.get(i).setVisible(true);

                                final float xx = mMultiShoots.get(i).getX();
                                final float yy = mMultiShoots.get(i).getY();

                                mMultiShoots.get(i).registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
                                    @Override
                                    public void onModifierStarted(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {

                                    }

                                    @Override
                                    public void onModifierFinished(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
                                        mMultiShoots.get(i).setPosition(10000, 10000);
                                        mMultiShoots.get(i).stopAnimation();

                                        target.setVisible(false);

                                        Star.shake(0.5f, 5);

                                        final AnimatedSprite dynamicSprite = bombPool.obtainNinjaSprite(target.getX(), target.getY());
                                        dynamicSprite.animate(120, false,
                                                new AnimatedSprite.IAnimationListener() {
                                                    @Override
                                                    public void onAnimationStarted(AnimatedSprite animatedSprite, int i) {

                                                    }

                                                    @Override
                                                    public void onAnimationFrameChanged(AnimatedSprite animatedSprite, int i, int i2) {

                                                    }

                                                    @Override
                                                    public void onAnimationLoopFinished(AnimatedSprite animatedSprite, int i, int i2) {

                                                    }

                                                    @Override
                                                    public void onAnimationFinished(AnimatedSprite animatedSprite) {
                                                        dynamicSprite.setPosition(1000, 1000);
                                                    }
                                                });

                                        mBombs.add(dynamicSprite);

                                        // Only the last marker's hit starts the damage
                                        // calculation, so it runs once per volley and not once per
                                        // marker.
                                        if (i == TargetNumber - 1) {
                                            Star.registerEntityModifier(new DelayModifier(0.5f, new IEntityModifier.IEntityModifierListener() {
                                                @Override
                                                public void onModifierStarted(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {

                                                }

                                                @Override
                                                public void onModifierFinished(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
                                                    splitOneNinjaSprite(target);
                                                    CreateMasks(mTargets);

                                                    CalSwitch = true;
                                                }
                                            }));
                                        }
                                    }
                                }, new ParallelEntityModifier(new MoveModifier(1.8f, xx, yy, x, y, EaseCircularIn.getInstance()),
                                        new ScaleModifier(1.5f, 0.5f, 1.5f, EaseCircularIn.getInstance()))
                                ));
                            }
                        });
            } else {
                // Every shot after the first waits 0.4 s before it becomes visible and flies. This
                // is about the 400 ms the first shot spends waiting for the four-frame player
                // animation, so the shots leave close together.
                final float xx = mMultiShoots.get(i).getX();
                final float yy = mMultiShoots.get(i).getY();

                mMultiShoots.get(i).registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
                    @Override
                    public void onModifierStarted(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {

                    }

                    @Override
                    public void onModifierFinished(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
                        mMultiShoots.get(i).setPosition(10000, 10000);
                        mMultiShoots.get(i).stopAnimation();

                        target.setVisible(false);

                        Star.shake(0.5f, 5);

                        final AnimatedSprite dynamicSprite = bombPool.obtainNinjaSprite(target.getX(), target.getY());
                        dynamicSprite.animate(120, false,
                                new AnimatedSprite.IAnimationListener() {
                                    @Override
                                    public void onAnimationStarted(AnimatedSprite animatedSprite, int i) {

                                    }

                                    @Override
                                    public void onAnimationFrameChanged(AnimatedSprite animatedSprite, int i, int i2) {

                                    }

                                    @Override
                                    public void onAnimationLoopFinished(AnimatedSprite animatedSprite, int i, int i2) {

                                    }

                                    @Override
                                    public void onAnimationFinished(AnimatedSprite animatedSprite) {
                                        dynamicSprite.setPosition(1000, 1000);
                                    }
                                });

                        mBombs.add(dynamicSprite);

                        if (i == TargetNumber - 1) {
                            Star.registerEntityModifier(new DelayModifier(0.5f, new IEntityModifier.IEntityModifierListener() {
                                @Override
                                public void onModifierStarted(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {

                                }

                                @Override
                                public void onModifierFinished(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
                                    splitOneNinjaSprite(target);
                                    CreateMasks(mTargets);

                                    CalSwitch = true;
                                    ani_control_multi = false;
                                }
                            }));
                        }
                    }
                }, new DelayModifier(0.4f, new IEntityModifier.IEntityModifierListener() {
                    @Override
                    public void onModifierStarted(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {

                    }

                    @Override
                    public void onModifierFinished(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
                        mMultiShoots.get(i).setVisible(true);
                    }
                }), new ParallelEntityModifier(new MoveModifier(1.8f, xx, yy, x, y, EaseCircularIn.getInstance()),
                        new ScaleModifier(1.5f, 0.5f, 1.5f, EaseCircularIn.getInstance()))
                ));


            }
        }
    }

    /**
     * Places the player at (110, 175), on top within StarLayer at z 99, running frames 0 to 3 as
     * idle. Four hidden shot sprites are set up around the player.
     */
    private void InitPlayer() {
        mPlayer = new PlayerSprite(110, 175, resourceManager.PlayerTextureRegion, this);
        mPlayer.animate(new long[]{100, 100, 100, 100}, 0, 3, true);
        mPlayer.setZIndex(99);
        StarLayer.attachChild(mPlayer);

        // Each shot sits at its own offset from the player. The y-up offsets are (-70, -25), (-40,
        // +45), (+10, +30) and (+35, -18).
        final AnimatedSprite multiShoot1 = new AnimatedSprite(mPlayer.getX() - 70, mPlayer.getY() - 25, resourceManager.MultiShootTiled, vbom);
        multiShoot1.setZIndex(1);
        StarLayer.attachChild(multiShoot1);

        final AnimatedSprite multiShoot2 = new AnimatedSprite(mPlayer.getX() - 40, mPlayer.getY() + 45, resourceManager.MultiShootTiled, vbom);
        multiShoot2.setZIndex(1);
        StarLayer.attachChild(multiShoot2);

        final AnimatedSprite multiShoot3 = new AnimatedSprite(mPlayer.getX() + 10, mPlayer.getY() + 30, resourceManager.MultiShootTiled, vbom);
        multiShoot3.setZIndex(1);
        StarLayer.attachChild(multiShoot3);

        final AnimatedSprite multiShoot4 = new AnimatedSprite(mPlayer.getX() + 35, mPlayer.getY() - 18, resourceManager.MultiShootTiled, vbom);
        multiShoot4.setZIndex(1);
        StarLayer.attachChild(multiShoot4);


        multiShoot1.setVisible(false);
        multiShoot2.setVisible(false);
        multiShoot3.setVisible(false);
        multiShoot4.setVisible(false);


        // The shots are turned 90 degrees and animate on a loop while hidden, so they are already
        // moving when PlayerWeapon shows them.
        multiShoot1.setRotation(90);
        multiShoot2.setRotation(90);
        multiShoot3.setRotation(90);
        multiShoot4.setRotation(90);


        multiShoot1.animate(80, true);
        multiShoot2.animate(80, true);
        multiShoot3.animate(80, true);
        multiShoot4.animate(80, true);


        // The order they are added must match the marker order. Index i in PlayerWeapon links
        // marker i to shot i.
        mMultiShoots.add(multiShoot1);
        mMultiShoots.add(multiShoot2);
        mMultiShoots.add(multiShoot3);
        mMultiShoots.add(multiShoot4);
    }


    /**
     * Builds one new MaskingEntity from a copy of the background and one mask sprite per marker.
     * The whole step is posted to the update thread because it attaches to StarLayer.
     */
    private void CreateMasks(final ArrayList<TargetSprite> targets) {

        resourceManager.activity.runOnUpdateThread(new Runnable() {

            @Override
            public void run() {
                SFXManager.getInstance().playBomb(1.0f, 1.0f);

                // A fresh background sprite is made on each call, and maskingEntity is replaced
                // with the new entity, so a later call takes over the field.
                Bg = new Sprite(400, 240, resourceManager.Chapter1BackTextureRegion, vbom);
                ArrayList<Sprite> mMasks = new ArrayList<Sprite>();

                for (int i = 0; i < targets.size(); i++) {
                    // Each mask copies its marker's position and the scale from getTargetZoom.
                    // That includes inactive markers parked at (10000, 10000).
                    Sprite mask = new Sprite(targets.get(i).getX(), targets.get(i).getY(), resourceManager.TargetTextureRegion, vbom);
                    mask.setScale(targets.get(i).getTargetZoom());
                    mMasks.add(mask);
                }


                // z 990 places the mask entity just below the markers at z 999 when StarLayer is
                // sorted.
                maskingEntity = new MaskingEntity(400, 240, Bg, mMasks, resourceManager.engine);
                maskingEntity.setZIndex(990);
                StarLayer.attachChild(maskingEntity);

                if (maskingEntity.mMasks.size() != 0) {
                    for (int i = 0; i < maskingEntity.mMasks.size(); i++) {
                        maskingEntity.mMasks.get(i).setVisible(true);
                    }
                }
            }
        });
    }


    private void InitTargetIcon() {

        // Exactly four targets are created, matching the four shot sprites and the largest
        // WeaponMulti count. Each one is parked at (10000, 10000), off screen, until it is placed.
        for (int j = 0; j < 4; j++) {
            final TargetSprite dynamicSprite = targetPool.obtainNinjaSprite(0, 0);
            dynamicSprite.setPosition(10000, 10000);
            dynamicSprite.setZIndex(999);
            dynamicSprite.setVisible(false);
            dynamicSprite.setActivated(false);

            mTargets.add(dynamicSprite);
        }

    }


    /**
     * Creates eight drifting clouds. Each one has its size and speed tied together, moves left at
     * a rate that does not depend on frame rate, wraps back in from the right, and spins slowly.
     */
    private void CreateCloud() {

        this.CloudSprites = new AnimatedSprite[8];

        for (AnimatedSprite curCloudSprite : this.CloudSprites) {

            // The starting position is random across the width and height of the view, widened by
            // the scene's scaled width and height.
            curCloudSprite = new AnimatedSprite(MathUtils.random(-(this.getWidth() * this.getScaleX()) / 2, 850 + (this.getWidth() * this.getScaleX()) / 2), MathUtils.random(0, 450 + (this.getHeight() * this.getScaleY()) / 2), resourceManager.CloudTextureRegion, vbom) {

                // XSpeed sets both the pixels moved per 1/60 s and the scale. Small clouds are
                // therefore also slow, which gives a parallax look.
                private float XSpeed = MathUtils.random(0.2f, 1.0f);
                private boolean initialized = false;

                @Override
                protected void onManagedUpdate(float pSecondsElapsed) {
                    super.onManagedUpdate(pSecondsElapsed);


                    // Scale and z are first set on the first update, not in the constructor. The
                    // scene is sorted again then so the new z takes effect.
                    if (!initialized) {
                        initialized = true;

                        this.setScale(XSpeed);
                        // z runs from -3800 to -3000. Every cloud sorts before the three layers at
                        // z 0, and larger, faster clouds draw over smaller ones.
                        this.setZIndex(Math.round(XSpeed * 1000) - 4000);

                        ActionGameScene.this.sortChildren();
                    }


                    // A cloud wraps once it is completely left of x = 0. It gets a new speed,
                    // scale, height and tile, re-enters just past x = 850, and the scene is sorted
                    // again.
                    if (this.getX() < -(this.getWidth() * this.getScaleX()) / 2) {
                        this.XSpeed = MathUtils.random(0.2f, 1.0f);
                        this.setScale(XSpeed);
                        this.setPosition(850 + (this.getWidth() * this.getScaleX()) / 2, MathUtils.random(0, 450 + (this.getHeight() * this.getScaleY()) / 2));
                        this.setZIndex(Math.round(XSpeed * 1000) - 4000);

                        ActionGameScene.this.sortChildren();
                        // On respawn the tile is picked from 11 values. Tile 0 comes up for 5 of
                        // them, tiles 1 and 2 for 2 each, and tiles 3 and 4 for 1 each.
                        switch (MathUtils.random(0, 10)) {
                            case 0:
                                this.setCurrentTileIndex(4);
                                break;
                            case 1:
                                this.setCurrentTileIndex(3);
                                break;
                            case 2:
                                this.setCurrentTileIndex(1);
                                break;
                            case 3:
                                this.setCurrentTileIndex(1);
                                break;
                            case 4:
                                this.setCurrentTileIndex(2);
                                break;
                            case 5:
                                this.setCurrentTileIndex(2);
                                break;

                            default:
                                this.setCurrentTileIndex(0);
                                break;

                        }
                    }
                    // Scaling by elapsed / 0.016666 turns XSpeed into pixels per 60 fps frame. A
                    // speed of 0.5 moves about 30 pixels per second at any frame rate.
                    this.setPosition(this.getX() - this.XSpeed * (pSecondsElapsed / 0.016666f), this.getY());
                }

            };


            // The first tile is picked from 13 values. Tile 0 is chosen 7 times in 13, more often
            // than when a cloud respawns.
            switch (MathUtils.random(0, 12)) {
                case 0:
                    curCloudSprite.setCurrentTileIndex(4);
                    break;
                case 1:
                    curCloudSprite.setCurrentTileIndex(3);
                    break;
                case 2:
                    curCloudSprite.setCurrentTileIndex(1);
                    break;
                case 3:
                    curCloudSprite.setCurrentTileIndex(1);
                    break;
                case 4:
                    curCloudSprite.setCurrentTileIndex(2);
                    break;
                case 5:
                    curCloudSprite.setCurrentTileIndex(2);
                    break;

                default:
                    curCloudSprite.setCurrentTileIndex(0);
                    break;

            }
            curCloudSprite.clearEntityModifiers();
            // The loop never ends, with one full turn taking a random 4.5 to 8 s.
            curCloudSprite.registerEntityModifier(new LoopEntityModifier(null, -1, null, new RotationModifier(MathUtils.random(4.5f, 8.0f), 0, 360)));
            this.attachChild(curCloudSprite);
        }
    }

    /**
     * Uses 3.14 for pi. Every area ratio in CalDamage divides two results of this method, so the
     * approximation cancels out of those ratios.
     */
    public double CalCirArea(float r) {
        return 3.14 * r * r;
    }

    //1targetR 2starR 3xtarget 4ytarget 5xstar 6ystar
    public double SharedArea(float r1target, float r2star, float xtarget, float ytarget, float xstar, float ystar) {
        // Returns one of three things. It returns 0 when the circles are apart, and the marker
        // 1.0, not an area, when the target circle lies wholly inside the star circle. Otherwise
        // it returns the area of the lens where they overlap.
        double s = 0.0;
        // d is the distance between the two centres, in the same pixel units as the radii.
        double d = Math.sqrt((xtarget - xstar) * (xtarget - xstar) + (ytarget - ystar) * (ytarget - ystar));

        // Circles that only touch, with d equal to r1 + r2, fall through to the overlap branch.
        // There alpha and beta are both 0, the triangle area is 0, and the result is 0.
        if (d > (r1target + r2star)) //不交 -> 0
        {
            s = 0.0;
        }
        //target Inside star
        else if (d <= (r2star - r1target))//包含 -> 1
        {
            // Callers check for exactly 1 and use the target's full area in place of this value.
            // For r1 = 10, r2 = 50 and d = 0, CalDamage gets 314 / 7850 = 4 %.
            s = 1.0;
        }
        //相交
        else if (d > (r2star - r1target) && d <= (r1target + r2star)) {
            //d的平方
            d *= d;
            //r1target的平方 
            r1target *= r1target;
            //r2star的平方
            r2star *= r2star;
            //cos(α)
            double cosalpha = ((d + r1target - r2star) / (2 * Math.sqrt(d) * Math.sqrt(r1target)));
            //cos(β)
            double cosbeta = ((d + r2star - r1target) / (2 * Math.sqrt(d) * Math.sqrt(r2star)));

            // alpha is half the angle that the chord makes at the target's centre, found with the
            // law of cosines. Multiplied by r1², it gives the area of that circle's sector.
            double acosalpha = Math.acos(cosalpha);
            double targetMMulti = r1target * acosalpha;


            double acosbeta = Math.acos(cosbeta);
            double starMMulti = acosbeta * r2star;


            // Heron's formula for the triangle with sides d, r1 and r2. Twice its area is the kite
            // between the two centres and the two crossing points.
            double p = ((Math.sqrt(d) + Math.sqrt(r1target) + Math.sqrt(r2star)) / 2);
            double pm1 = p - Math.sqrt(d);
            double pm2 = p - Math.sqrt(r1target);
            double pm3 = p - Math.sqrt(r2star);
            double multPMM = pm1 * p * pm2 * pm3;
            double sqrtPMM = Math.sqrt(multPMM);


            // The lens is the two sectors minus the kite. For two radius-10 circles 10 apart, this
            // gives about 61.4.
            s = targetMMulti + starMMulti - (2 * sqrtPMM);
        }
        return s;
    }

    /**
     * Plays the ending after a win. The platform and mask shake and the platform fades from white
     * to black over 3.8 s, while a large explosion plays four times at random points within the
     * platform's scaled bounds. After that, the scene is loaded again.
     */
    public void StarDown(final StarSprite star) {

        star.shake(5, 5);
        maskingEntity.shake(5, 5);

        star.clearEntityModifiers();
        star.registerEntityModifier(new ColorModifier(3.8f, Color.WHITE, Color.BLACK));


        // Each 100 ms-per-frame loop moves the explosion to a new random spot and plays the bomb
        // sound. When the last loop finishes, the next day's scene is loaded.
        BombTest.animate(100, 4, new AnimatedSprite.IAnimationListener() {
            @Override
            public void onAnimationStarted(AnimatedSprite animatedSprite, int i) {
                BombTest.setPosition(MathUtils.random(star.getX() - star.getWidthScaled() * 0.5f, star.getX() + star.getWidthScaled() * 0.5f), MathUtils.random(star.getY() - star.getHeightScaled() * 0.5f, star.getY() + star.getHeightScaled() * 0.5f));
            }

            @Override
            public void onAnimationFrameChanged(AnimatedSprite animatedSprite, int i, int i2) {

            }

            @Override
            public void onAnimationLoopFinished(AnimatedSprite animatedSprite, int i, int i2) {
                BombTest.setPosition(MathUtils.random(star.getX() - star.getWidthScaled() * 0.5f, star.getX() + star.getWidthScaled() * 0.5f), MathUtils.random(star.getY() - star.getHeightScaled() * 0.5f, star.getY() + star.getHeightScaled() * 0.5f));
                SFXManager.getInstance().playBomb(1.0f, 1.0f);
            }

            @Override
            public void onAnimationFinished(AnimatedSprite animatedSprite) {
                SceneManager.getInstance().loadActionGameScene(resourceManager.engine);
            }
        });
    }


    /**
     * Picks the round's target and sets the two digit tiles. Days 1 and 2 draw from 15 to 28,
     * which always means single-marker mode, and later days draw from 15 to 70.
     */
    private void InitNumberAnimationed() {

        if (UserData.getInstance().getCurrentDay() <= 2) {
            RandomTargetNumber = MathUtils.random(15, 28);
        } else {
            RandomTargetNumber = MathUtils.random(15, 70);
        }

        TargetPNG = new Sprite(10000, 10000, resourceManager.TargetPngRegion, vbom);
        TargetPNG.setScale(0, 0);
        mHud.attachChild(TargetPNG);

        Ani10 = new AnimatedSprite(TargetPNG.getWidth() + 50, TargetPNG.getHeight() * 0.5f, resourceManager.NumberTiledRegion, vbom);
        // The tens digit comes from truncating the value times 0.1f and the units digit from value
        // mod 10. A target of 37 shows tiles 3 and 7.
        Ani10.setCurrentTileIndex((int) (RandomTargetNumber * 0.1f));
        TargetPNG.attachChild(Ani10);


        Ani1 = new AnimatedSprite(TargetPNG.getWidth() + 110, TargetPNG.getHeight() * 0.5f, resourceManager.NumberTiledRegion, vbom);
        Ani1.setCurrentTileIndex(RandomTargetNumber % 10);
        TargetPNG.attachChild(Ani1);
    }


    /**
     * Shows the failure tile of the result banner and ends the run. The best score is saved if it
     * was beaten, and the saved day and score are reset when the banner finishes. An ad is also
     * shown.
     */
    public void GameOver() {

        MissionStatus.clearEntityModifiers();
        MissionStatus.setCurrentTileIndex(1);
        MissionStatus.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
                // The check runs when the banner starts. GameScore still holds the total at the
                // start of the round, because CalGameScore is only reached on a win.
                if (GameScore > HighScore) {
                    saveBestScore();
                }
                SFXManager.getInstance().playOver(1.0f, 1.0f);
            }

            @Override
            public void onModifierFinished(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {


                // The next scene starts from day 1 with a score of 0.
                UserData.getInstance().setCurrentday(1);
                UserData.getInstance().setGameScore(0);
            }
        }, new MoveModifier(0.01f, 400, 280, 400, 280), new ScaleModifier(1, 0, 1, EaseCubicIn.getInstance()), new DelayModifier(1f)));


        // An interstitial appears 3 times in 10, half a second later. The timer unregisters
        // itself, so it fires once. Otherwise a banner is shown at once.
        if (mRandom.nextInt(10) < 3) {

            resourceManager.engine.registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback() {
                @Override
                public void onTimePassed(TimerHandler pTimerHandler) {
                    ResourceManager.getInstance().activity.showInterstitialAds();
                    resourceManager.engine.unregisterUpdateHandler(pTimerHandler);
                }

            }));

        } else {
            ResourceManager.getInstance().activity.showBannerAds();
        }

    }


    /**
     * Shows the success tile, or only the perfect badge when the damage matched exactly. After the
     * banner animation, it banks the score, moves the saved day forward and plays the ending.
     */
    public void RoundWon() {
        ResourceManager.getInstance().activity.showBannerAds();
        // CalGameScore sets this again only when the banner has finished, so the banner reads it here.
        isPerfect = DamageNo == TargetScore;

        if (isPerfect) {
            MissionStatus.setAlpha(0f);
            PerfectIcon.setAlpha(1f);
            PerfectIcon.setVisible(true);

        } else {
            MissionStatus.setAlpha(1f);
            PerfectIcon.setAlpha(0f);
            PerfectIcon.setVisible(false);
        }


        MissionStatus.clearEntityModifiers();
        // The banner is placed at (400, 240), scales from 0 to 1 over 1 s and then holds for 1 s.
        // The reset button is hidden for the whole time because a won run carries on.
        MissionStatus.setCurrentTileIndex(0);
        MissionStatus.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
                ResetButton.setVisible(false);
                SFXManager.getInstance().playWin(1.0f, 1.0f);
            }

            @Override
            public void onModifierFinished(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
                ResetButton.setScale(0);
                // The score is worked out once the banner has finished. The count-up and the
                // StarDown ending start together.
                CalGameScore();

                // Saves the next day number so that the reload StarDown starts shows day
                // CurrentDay + 1.
                UserData.getInstance().setCurrentday(CurrentDay + 1);
                StarDown(Star);
            }
        }, new MoveModifier(0.01f, 400, 240, 400, 240), new ScaleModifier(1, 0, 1, EaseCubicIn.getInstance()), new DelayModifier(1f)));
    }


    /**
     * Replaces a hit marker with four debris pieces, one from each pool, as dynamic Box2D bodies.
     * A blast near their centre then pushes every body in the world. It runs on the update thread
     * because it creates bodies and attaches sprites.
     */
    public void splitOneNinjaSprite(final TargetSprite tt) {
        resourceManager.engine.runOnUpdateThread(new Runnable() {

            @Override
            public void run() {

                userData = new HashMap<String, String>();

                // The pieces are laid out as a 2 x 2 grid from the marker's position in y-up
                // space. a is at the origin, b is above a, c is to the right of a, and d is above
                // c.
                float x0 = tt.getX();
                float y0 = tt.getY();

                // Each body starts turning at -1 rad/s, clockwise in Box2D's
                // counter-clockwise-positive convention.
                final float a = -1;

                ///sprite a
                final Sprite subspritea = NINJASUBOBJECT1a_POOL.obtainNinjaSprite(x0, y0);

                subspritea.setRotationCenter(0.5f, 0.8f);
                subspritea.registerEntityModifier(new LoopEntityModifier(null, -1, null, new RotationModifier(1, 0, 360)));
                // The box body is sized from the sprite and uses the debris fixture, so the pieces
                // only collide with HOLE-category fixtures.
                Body body = PhysicsFactory.createBoxBody(mPhysicsWorld, subspritea, BodyDef.BodyType.DynamicBody, OBJECT_NINJA_FIXTURE_DEF);
                body.setAngularVelocity(a);
                userData.put("type", "object");
                body.setUserData(userData);
                mSubSpritea.add(subspritea);
                // The connector copies the body's position and rotation to the sprite on each
                // physics step, so from here on the sprite follows the simulation.
                mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(subspritea, body, true, true));


                ///sprite b
                final Sprite subspriteb = NINJASUBOBJECT1b_POOL.obtainNinjaSprite(x0, y0 + subspritea.getHeight());
                subspriteb.setRotationCenter(0.5f, 0.3f);
                subspriteb.registerEntityModifier(new LoopEntityModifier(null, -1, null, new RotationModifier(1, 0, 360)));
                body = PhysicsFactory.createBoxBody(mPhysicsWorld, subspriteb, BodyDef.BodyType.DynamicBody, OBJECT_NINJA_FIXTURE_DEF);
                body.setAngularVelocity(a);
                userData.put("type", "object");
                body.setUserData(userData);
                mSubSpriteb.add(subspriteb);
                mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(subspriteb, body, true, true));


                ///sprite c
                final Sprite subspritec = NINJASUBOBJECT1c_POOL.obtainNinjaSprite(x0 + subspritea.getWidth(), y0);
                subspritec.setRotationCenter(0.5f, 0.8f);
                subspritec.registerEntityModifier(new LoopEntityModifier(null, -1, null, new RotationModifier(1, 0, 360)));
                body = PhysicsFactory.createBoxBody(mPhysicsWorld, subspritec, BodyDef.BodyType.DynamicBody, OBJECT_NINJA_FIXTURE_DEF);
                body.setAngularVelocity(a);
                userData.put("type", "object");
                body.setUserData(userData);
                mSubSpritec.add(subspritec);
                mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(subspritec, body, true, true));


                ///sprite d
                final Sprite subsprited = NINJASUBOBJECT1d_POOL.obtainNinjaSprite(x0 + subspritea.getWidth(), y0 + subspritec.getHeight());
                subsprited.setRotationCenter(0.5f, 0.5f);
                subsprited.registerEntityModifier(new LoopEntityModifier(null, -1, null, new RotationModifier(1, 0, 360)));
                body = PhysicsFactory.createBoxBody(mPhysicsWorld, subsprited, BodyDef.BodyType.DynamicBody, OBJECT_NINJA_FIXTURE_DEF);
                body.setAngularVelocity(a);
                userData.put("type", "object");
                body.setUserData(userData);
                mSubSprited.add(subsprited);
                mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(subsprited, body, true, true));


                // Blast the pieces apart from near the centre of the first piece
                launchBomb(x0 + subspritea.getWidth() * 0.5f, y0 + subspritea.getHeight() * 0.45f, 40, 18);
            }
        });
    }

    //移除分身
    private void updateNinjaSprite() {
        // Returns debris that has fallen below y = -200 to its pool and drops its physics
        // connector. Each of the four lists and pools is handled the same way.
        this.engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < mSubSpritea.size(); i++) {
                    if (mSubSpritea.get(i).getY() < -200) {
                        final Sprite sprite = mSubSpritea.get(i);
                        // The connector is looked up by its sprite. The null check covers a sprite
                        // with no registered connector.
                        final PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(sprite);
                        if (facePhysicsConnector != null) {
                            mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
                        }

                        mSubSpritea.remove(sprite);
                        NINJASUBOBJECT1a_POOL.recyclePoolItem(sprite);


                    }
                }

                for (int i = 0; i < mSubSpriteb.size(); i++) {
                    if (mSubSpriteb.get(i).getY() < -200) {
                        final Sprite sprite = mSubSpriteb.get(i);
                        final PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(sprite);
                        if (facePhysicsConnector != null) {
                            mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
                        }

                        mSubSpriteb.remove(sprite);
                        NINJASUBOBJECT1b_POOL.recyclePoolItem(sprite);
                    }
                }

                for (int i = 0; i < mSubSpritec.size(); i++) {
                    if (mSubSpritec.get(i).getY() < -200) {
                        final Sprite sprite = mSubSpritec.get(i);
                        final PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(sprite);
                        if (facePhysicsConnector != null) {
                            mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
                        }

                        mSubSpritec.remove(sprite);
                        NINJASUBOBJECT1c_POOL.recyclePoolItem(sprite);
                    }
                }


                for (int i = 0; i < mSubSprited.size(); i++) {
                    if (mSubSprited.get(i).getY() < -200) {
                        final Sprite sprite = mSubSprited.get(i);
                        final PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(sprite);
                        if (facePhysicsConnector != null) {
                            mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
                        }
                        mSubSprited.remove(sprite);
                        NINJASUBOBJECT1d_POOL.recyclePoolItem(sprite);
                    }
                }
            }
        });
    }

    //力量,x ,y 位移
    public void launchBomb(float x, float y, float maxForce, float maxDistance) {
        // Every body in the world is checked, including debris from earlier hits. Anything within
        // maxDistance of the blast point gets pushed.
        Iterator<Body> iterator = mPhysicsWorld.getBodies();
        while (iterator.hasNext()) {
            final Body b = iterator.next();

            Log.d("removeAll()", "While body: " + b);

            // Pixels are divided by 32 to get metres, the ratio that AndEngine's PhysicsFactory
            // and PhysicsConnector use by default. x and y are pixels, while maxDistance is in
            // metres.
            final float pixelToMetreRatio = 32.0f;

            float touchx = (x / pixelToMetreRatio);
            float touchy = (y / pixelToMetreRatio);


            try {
                final Vector2 b2TouchPosition = Vector2Pool.obtain(touchx, touchy);
                final Vector2 b2BodyPosition = Vector2Pool.obtain(b.getPosition().x, b.getPosition().y);

                final Random mRandom = new Random();

                final float distance = gameTools.getDistance(b2BodyPosition, b2TouchPosition);
                // The push weakens in a straight line with distance. With maxForce 40 and
                // maxDistance 18, a body 9 m away gets 20 and one 18 m or more away gets nothing.
                if (distance < maxDistance) {
                    final float distanceFactor = (maxDistance - distance) / maxDistance;
                    final float explodeForceFactored = distanceFactor * maxForce;
                    // atan2 gives the direction from the body toward the blast point. Dividing the
                    // components by -1 below reverses it, so the body is pushed away.
                    final float radians = (float) Math.atan2(
                            b2TouchPosition.y - b2BodyPosition.y,
                            b2TouchPosition.x - b2BodyPosition.x
                    );

                    // The spin is a random whole number from -10 to 9, different for each body.
                    b.applyAngularImpulse(mRandom.nextInt(20) - 10);//Radin 旋轉

                    // Push the body away from the blast point
                    b.applyLinearImpulse(
                            new Vector2(
                                    (float) Math.cos(radians) * explodeForceFactored / -1,
                                    (float) Math.sin(radians) * explodeForceFactored / -1
                            ), b.getPosition());

                }

                // Both pooled vectors go back to the pool only when no exception was thrown before
                // this point.
                Vector2Pool.recycle(b2TouchPosition);
                Vector2Pool.recycle(b2BodyPosition);

            } catch (Exception e) {
                Log.d("removeAll()", "Exception: " + e.getMessage() + "\t" + b);
                e.printStackTrace();
            }
        }
    }


    /**
     * Works out the round's points and adds them to the saved total. The new total is saved and
     * the score count-up is started.
     */
    public void CalGameScore() {
        if (DamageNo == TargetScore) {
            // An exact hit pays 400 points per target percent. A target of 40 pays 16 000, added
            // to the saved score.
            GameScore = (int) (TargetScore * 0.5f * 800) + UserData.getInstance().getGameScore();
            isPerfect = true;
        } else {
            isPerfect = false;
            // Any other win pays 0.25 minus 0.01 per percent of miss, times 500 per target
            // percent. With a target of 40 and damage of 45, that is 40 × 0.20 × 500, about 4000
            // before the int cast drops any fraction. The win band of ±10 keeps the factor between
            // 0.15 and 0.25.
            float distance = 0.25f - ((Math.abs(DamageNo - TargetScore)) * 0.01f);
            float score = 500;
            GameScore = (int) ((TargetScore * distance) * score) + UserData.getInstance().getGameScore();
        }
        UserData.getInstance().setGameScore(GameScore);
        // Only the count-up flag is set here. The update handler animates the text toward the new
        // GameScore.
        showGameScoreAdd = true;
    }

    /**
     * Fires at every activated marker in index order and locks each one. In multi mode, the first
     * call starts the shared player animation and the rest are delayed to match.
     */
    public void Fire() {
        if (mTargets.size() != 0) {
            for (int i = 0; i < mTargets.size(); i++) {
                TargetSprite target = mTargets.get(i);
                if (target.isActivated()) {
                    target.setLocked(true);
                    PlayerWeapon(target.getX(), target.getY(), target, i);
                }
            }
        }

    }

    /**
     * Recycles explosion sprites whose y is above 500. That includes every explosion that finished
     * and parked itself at (1000, 1000).
     */
    private void updateBombs() {
        resourceManager.engine.runOnUpdateThread(new Runnable() {

            @Override
            public void run() {
                for (int i = 0; i < mBombs.size(); i++) {
                    if (mBombs.get(i).getY() > 500) {
                        final AnimatedSprite sprite = mBombs.get(i);
                        mBombs.remove(sprite);
                        bombPool.recyclePoolItem(sprite);
                    }
                }
            }
        });
    }


    /**
     * Activates the first Number markers at their platform positions. WeaponMulti is only called
     * with 2 or 4, so there are enough shot sprites and markers for every index.
     */
    private void WeaponMulti(int Number) {
        for (int j = 0; j < Number; j++) {
            mTargets.get(j).setPosition(mTargets.get(j).getPlatSprite().getX(), mTargets.get(j).getPlatSprite().getY());
            mTargets.get(j).setVisible(true);
            mTargets.get(j).setLocked(false);
            mTargets.get(j).setActivated(true);
        }

        // Setting SingleWeapon to false sends later PlayerWeapon and CalDamage calls into their
        // multi-marker branches.
        TargetNumber = Number;
        SingleWeapon = false;
    }

    /**
     * Deactivates, hides and locks all four markers, then shows only the first one at its platform
     * position.
     */
    private void WeaponSingle() {
        for (int j = 0; j < mTargets.size(); j++) {
            mTargets.get(j).setActivated(false);
            mTargets.get(j).setVisible(false);
            mTargets.get(j).setLocked(true);
        }

        mTargets.get(0).setActivated(true);
        mTargets.get(0).setPosition(mTargets.get(0).getPlatSprite().getX(), mTargets.get(0).getPlatSprite().getY());
        mTargets.get(0).setVisible(true);
        mTargets.get(0).setLocked(false);

        TargetNumber = 1;
        SingleWeapon = true;
    }


    /**
     * Turns marker placement into a damage percentage, meaning how much of the platform's circle
     * the markers cover. Single mode uses one marker. Multi mode sums every marker and then takes
     * off part of the overlap between neighbouring markers.
     */
    public void CalDamage() {
        if (SingleWeapon) {
            final TargetSprite target = mTargets.get(0);
            int part_destroy;
            // The collidesWith check filters out markers that miss the platform completely. Those
            // score 0 without the area maths.
            if (target.collidesWith(Star)) {


                float currentScale = target.getScaleX();

                // The marker's radius is half its width times its x scale. The platform's radius
                // is half its scaled width, so both are treated as circles.
                float r1target = target.getWidth() * currentScale * 0.5f;
                float r2star = Star.getWidthScaled() * 0.5f;
                float xtarget = target.getX();
                float ytarget = target.getY();
                float xstar = Star.getX();
                float ystar = Star.getY();


                double starArea = CalCirArea(r2star);
                double shareArea = SharedArea(r1target, r2star, xtarget, ytarget, xstar, ystar);


                double DP;

                // When the marker sits wholly inside, the share is marker area divided by platform
                // area. A marker of radius 20 on a platform of radius 100 gives 0.04, so 4 %.
                if (shareArea == 1) {
                    //如果圓相覆蓋所以回1,那算目標面積
                    double areaR = CalCirArea(r1target);
                    DP = areaR / starArea;
                } else {
                    DP = shareArea / starArea;
                }


                // The percentage is capped at 100 and truncated. A ratio of 0.379 gives 37.
                if (DP > 1) {
                    part_destroy = 100;
                } else {
                    part_destroy = (int) (DP * 100);
                }

                destroyPart = part_destroy;
            } else {
                part_destroy = 0;
                destroyPart = 0;
            }

        } else {
            int part_destroy;
            // This loops over all four targets, not just the TargetNumber active ones. destroyPart
            // is added to here, not reset, so it relies on InitPart having set it to 0.
            for (int i = 0; i < mTargets.size(); i++) {
                TargetSprite target = mTargets.get(i);

                if (target.collidesWith(Star)) {
                    float currentScale = target.getScaleX();

                    float r1target = target.getWidth() * currentScale * 0.5f;
                    float r2star = Star.getWidthScaled() * 0.5f;
                    float xtarget = target.getX();
                    float ytarget = target.getY();
                    float xstar = Star.getX();
                    float ystar = Star.getY();


                    double starArea = CalCirArea(r2star);
                    double shareArea = SharedArea(r1target, r2star, xtarget, ytarget, xstar, ystar);


                    double DP;

                    if (shareArea == 1) {
                        //如果圓相覆蓋所以回1,那算目標面積
                        double areaR = CalCirArea(r1target);
                        DP = areaR / starArea;
                    } else {
                        DP = shareArea / starArea;
                    }


                    if (DP > 1) {
                        part_destroy = 100;
                    } else {
                        part_destroy = (int) (DP * 100);
                    }


                } else {
                    part_destroy = 0;
                }

                // Each marker keeps its own share so the overlap correction below can read the
                // share of its neighbour.
                target.setDestroyR(part_destroy);
                destroyPart = destroyPart + part_destroy;
            }


            // Each active marker j is paired with marker j + 1. Only index 3 wraps back to marker
            // 0, so two markers form the pairs (0, 1) and (1, 2), and four markers form a ring.
            int pluspart;
            TargetSprite target1;
            TargetSprite target2;

            for (int j = 0; j < TargetNumber; j++) {
                target1 = mTargets.get(j);


                if (j == mTargets.size() - 1) {
                    target2 = mTargets.get(0);
                } else {
                    target2 = mTargets.get(j + 1);
                }


                // The overlap is measured as a share of target2's circle, with the same circle
                // maths and the same 100 cap as the platform calculation.
                if (target1.collidesWith(target2)) {

                    float currentScale = target1.getScaleX();

                    float r1target = target1.getWidth() * currentScale * 0.5f;
                    float r2star = target2.getWidthScaled() * 0.5f;
                    float xtarget = target1.getX();
                    float ytarget = target1.getY();
                    float xstar = target2.getX();
                    float ystar = target2.getY();


                    double starArea = CalCirArea(r2star);
                    double shareArea = SharedArea(r1target, r2star, xtarget, ytarget, xstar, ystar);


                    double DP;

                    if (shareArea == 1) {
                        //如果圓相覆蓋所以回1,那算目標面積
                        double areaR = CalCirArea(r1target);
                        DP = areaR / starArea;
                    } else {
                        DP = shareArea / starArea;
                    }


                    if (DP > 1) {
                        pluspart = 100;
                    } else {
                        pluspart = (int) (DP * 100);
                    }


                } else {
                    pluspart = 0;
                }

                // Subtract half of the overlap so doubly covered area is not counted twice
                // For example, target2 destroyed 30% and the overlap is 40%: 30 × 40 × 0.005 = 6,
                // so 6 points come off the total.
                destroyPart = destroyPart - (int) (target2.getDestroyR() * pluspart * 0.005f);
            }
        }
    }
}
