/*
 * Sets up an 800x480 landscape camera, packs all the textures into one atlas, loads three sounds,
 * and builds one level select scene per chapter plus a single shared GameScene.
 * SimpleBaseGameActivity calls onCreateEngineOptions, onCreateResources and onCreateScene in that
 * order, so the scenes built last can read the loaded regions through the getters. setLevel sends
 * the chosen level into GameScene and shows it. GameScene calls finishLevel when the player
 * reaches the finish, and finishLevel picks the next screen from mChapter and mLevel. The getters
 * and play methods give the pools and scenes the shared textures and sounds.
 */
package com.welverix.zombies;

import android.widget.Toast;

import com.welverix.zombies.scene.LevelSelectScene1;
import com.welverix.zombies.scene.LevelSelectScene2;
import com.welverix.zombies.scene.LevelSelectScene3;
import com.welverix.zombies.scene.game.GameScene;
import com.welverix.zombies.scene.menu.ScrollableMenuSettings;

import java.io.IOException;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.debug.Debug;

/**
 * The launcher: loads the textures and sounds, shows the chapters' level selects and runs the
 * chosen level in the game scene.
 */
public class RunnerActivity extends SimpleBaseGameActivity {

	/**
	 * The camera is 800x480, so finishLevel's recentre puts the centre at (400, 240), the same y
	 * that GameScene keeps while following the player.
	 */
	private static final int CAMERA_WIDTH = 800;
	private static final int CAMERA_HEIGHT = 480;
	/**
	 * Must match the three level select scenes built in onCreateScene, because finishLevel indexes
	 * that array with mChapter - 1.
	 */
	private static final int CHAPTERS = 3;
	/**
	 * Sizes mLevelItemTextureRegions, and sets the last level index to 2, which finishLevel uses
	 * to move on to the next chapter.
	 */
	private static final int LEVELS_PER_CHAPTER = 3;

	private Camera mCamera;

	private ITextureRegion mGroundTextureRegion, mGapCenterTextureRegion, mGapLeftTextureRegion, mGapRightTextureRegion;
	private ITextureRegion mShatteredGlassTextureRegion, mSawWheelTextureRegion, mBoxTextureRegion, mWheelTextureRegion;
	private ITextureRegion mAnvilTextureRegion, mCraneTextureRegion, mFinishFlagTextureRegion, mPlayerTextureRegion;
	private ITiledTextureRegion mNutTextureRegion, mBoltTextureRegion, mBigEnergyBallTextureRegion;
	private ITiledTextureRegion mNormalZombieTextureRegion, mHalfZombieTextureRegion, mHangingZombieTextureRegion;
	private ITiledTextureRegion mBuriedZombieTextureRegion, mBirdZombieTextureRegion, mZombieDieTextureRegion;
	private ITiledTextureRegion mCraneMagnetSparksTextureRegion, mCollectedTextureRegion;
	/**
	 * One thumbnail per level, loaded as level1.png to level3.png and shared by every chapter's
	 * menu.
	 */
	private ITextureRegion[] mLevelItemTextureRegions = new ITextureRegion[LEVELS_PER_CHAPTER];

	private Sound mCoinSound, mDropSound, mZombieSound;

	/**
	 * Indexed by chapter - 1, so chapter 1 is at index 0.
	 */
	private Scene[] mLevelSelectScenes;
	private GameScene mGameScene;
	/** The chapter whose level select shows, from 1. */
	private int mChapter = 1;
	/** The level being run, from 0, as the level select hands it on. */
	private int mLevel;

	@Override
	protected EngineOptions onCreateEngineOptions() {
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// The true asks for fullscreen, and RatioResolutionPolicy keeps the 800:480 aspect on any
		// screen.
		return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera);
	}

	@Override
	protected void onCreateResources() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// Every region below is placed by hand at a fixed pixel offset in this one 2048x512 atlas.
		// A new image needs a free spot that overlaps nothing and stays inside those bounds.
		final BitmapTextureAtlas atlas = new BitmapTextureAtlas(this.getTextureManager(), 2048, 512);
		this.mGroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, this, "ground.png", 0, 0);
		// Six columns in one row make six explosion frames; GameScene plays them once at 100 ms
		// each through its explosion pool.
		this.mZombieDieTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlas, this, "zombie_explosion.png", 1024, 0, 6, 1);
		this.mBirdZombieTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlas, this, "bird.png", 0, 128, 9, 1);
		this.mHangingZombieTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlas, this, "zombie_hanging.png", 576, 128, 2, 1);
		this.mBuriedZombieTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlas, this, "zombie_buried.png", 872, 128, 4, 1);
		this.mNormalZombieTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlas, this, "zombie.png", 1128, 128, 2, 1);
		this.mSawWheelTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, this, "saw.png", 1256, 128);
		// For i = 0, 1, 2 this loads level1.png, level2.png and level3.png at x 1384, 1512 and
		// 1640 on row y = 128.
		for (int i = 0; i < LEVELS_PER_CHAPTER; i++) {
			this.mLevelItemTextureRegions[i] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, this, "level" + (i + 1) + ".png", 1384 + i * 128, 128);
		}
		this.mHalfZombieTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlas, this, "zombie_half.png", 0, 256, 2, 1);
		this.mAnvilTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, this, "anvil.png", 128, 256);
		this.mCraneTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, this, "crane.png", 256, 256);
		this.mCraneMagnetSparksTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlas, this, "crane_sparks.png", 384, 256, 4, 1);
		this.mCollectedTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlas, this, "collected.png", 512, 256, 4, 1);
		this.mFinishFlagTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, this, "finish_flag.png", 640, 256);
		this.mPlayerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, this, "player.png", 704, 256);
		this.mGapCenterTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, this, "gap_center.png", 752, 256);
		this.mGapLeftTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, this, "gap_left.png", 816, 256);
		this.mGapRightTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, this, "gap_right.png", 841, 256);
		this.mShatteredGlassTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, this, "glass.png", 866, 256);
		this.mBoxTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, this, "box.png", 930, 256);
		this.mWheelTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, this, "wheel.png", 994, 256);
		// A 1x1 tiled region gives a single-frame animated sprite, which lets nuts, bolts and
		// energy go through the animated element pool like the zombies.
		this.mNutTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlas, this, "nut.png", 1058, 256, 1, 1);
		this.mBoltTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlas, this, "bolt.png", 1090, 256, 1, 1);
		this.mBigEnergyBallTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlas, this, "energy.png", 1122, 256, 1, 1);
		// Uploads the atlas with all the regions created above; it comes after every
		// createFromAsset call so that all of them end up on the texture.
		atlas.load();

		SoundFactory.setAssetBasePath("mfx/");
		// The three files load in order, and an IOException is only logged, so any sound after the
		// failing file stays unloaded.
		try {
			this.mCoinSound = SoundFactory.createSoundFromAsset(this.getSoundManager(), this, "coin.wav");
			this.mDropSound = SoundFactory.createSoundFromAsset(this.getSoundManager(), this, "drop.wav");
			this.mZombieSound = SoundFactory.createSoundFromAsset(this.getSoundManager(), this, "zombie.wav");
		} catch (final IOException e) {
			Debug.e(e);
		}
	}

	@Override
	protected Scene onCreateScene() {
		// The three chapter scenes get separate ScrollableMenuSettings but the same thumbnails.
		this.mLevelSelectScenes = new Scene[] {
				new LevelSelectScene1(new ScrollableMenuSettings(this, this.mLevelItemTextureRegions)),
				new LevelSelectScene2(new ScrollableMenuSettings(this, this.mLevelItemTextureRegions)),
				new LevelSelectScene3(new ScrollableMenuSettings(this, this.mLevelItemTextureRegions)) };
		// GameScene's constructor reads the collected, explosion and player regions through the
		// getters, so it depends on onCreateResources having run first.
		this.mGameScene = new GameScene(this);
		// Play starts at chapter 1, which matches mChapter's initial value.
		return this.mLevelSelectScenes[0];
	}

	/**
	 * Runs level pLevel of the chapter whose level select shows.
	 */
	public void setLevel(final int pLevel) {
		// Stored so that finishLevel can tell whether the level just finished was the chapter's
		// last.
		this.mLevel = pLevel;
		this.mGameScene.loadLevel(this.mChapter, pLevel);
		// The same GameScene instance is reused for every level; loadLevel clears its segments and
		// resets the run before it is shown.
		this.mEngine.setScene(this.mGameScene);
	}

	/**
	 * Shows the counts, then the chapter's level select; after a chapter's last level the next
	 * chapter's, and after the last chapter the endless run.
	 */
	public void finishLevel(final int pNuts, final int pBolts, final int pEnergy) {
		Toast.makeText(this, "Nuts: " + pNuts + "  Bolts: " + pBolts + "  Energy: " + pEnergy, Toast.LENGTH_LONG).show();
		// Example: finishing level index 2 of chapter 1 raises mChapter to 2 and shows the scene
		// at index 1. Finishing level index 2 of chapter 3 loads the endless run instead, and the
		// game scene stays on screen. Any other level shows the same chapter's select again.
		if (this.mLevel == LEVELS_PER_CHAPTER - 1) {
			if (this.mChapter == CHAPTERS) {
				// loadEndless resets the player and counts within the current scene, so no
				// setScene call and no camera recentre are needed.
				this.mGameScene.loadEndless();
				return;
			}
			this.mChapter++;
		}
		// GameScene moves the camera to follow the player (player x + 250), so it has to return to
		// the origin view before a menu is shown.
		this.mCamera.setCenter(CAMERA_WIDTH * 0.5f, CAMERA_HEIGHT * 0.5f);
		this.mEngine.setScene(this.mLevelSelectScenes[this.mChapter - 1]);
	}

	public ITextureRegion getGroundTextureRegion() {
		return this.mGroundTextureRegion;
	}

	/**
	 * The first pWidth pixels of the ground texture.
	 */
	public ITextureRegion getGroundPortion(final float pWidth) {
		// A new region over the same texture, starting at the ground's own texture x.
		// SpriteElementPool asks for 512 here, which gives the ground's left 512 pixels at full
		// height.
		return new TextureRegion(this.mGroundTextureRegion.getTexture(), this.mGroundTextureRegion.getTextureX(), this.mGroundTextureRegion.getTextureY(),
				pWidth, this.mGroundTextureRegion.getHeight());
	}

	/**
	 * The last pWidth pixels of the ground texture.
	 */
	public ITextureRegion getGroundPortionFromEnd(final float pWidth) {
		// The left edge is textureX + width - pWidth. For example, a 1024-wide ground at texture x
		// 0 with pWidth 512 gives a region from x 512 to 1024.
		return new TextureRegion(this.mGroundTextureRegion.getTexture(),
				this.mGroundTextureRegion.getTextureX() + this.mGroundTextureRegion.getWidth() - pWidth, this.mGroundTextureRegion.getTextureY(),
				pWidth, this.mGroundTextureRegion.getHeight());
	}

	public ITextureRegion getGapCenterTextureRegion() {
		return this.mGapCenterTextureRegion;
	}

	public ITextureRegion getGapLeftTextureRegion() {
		return this.mGapLeftTextureRegion;
	}

	public ITextureRegion getGapRightTextureRegion() {
		return this.mGapRightTextureRegion;
	}

	public ITextureRegion getShatteredGlassTextureRegion() {
		return this.mShatteredGlassTextureRegion;
	}

	public ITextureRegion getSawWheelTextureRegion() {
		return this.mSawWheelTextureRegion;
	}

	public ITextureRegion getBoxTextureRegion() {
		return this.mBoxTextureRegion;
	}

	public ITextureRegion getWheelTextureRegion() {
		return this.mWheelTextureRegion;
	}

	public ITextureRegion getAnvilTextureRegion() {
		return this.mAnvilTextureRegion;
	}

	public ITextureRegion getCraneTextureRegion() {
		return this.mCraneTextureRegion;
	}

	public ITextureRegion getFinishFlagTextureRegion() {
		return this.mFinishFlagTextureRegion;
	}

	public ITextureRegion getPlayerTextureRegion() {
		return this.mPlayerTextureRegion;
	}

	public ITiledTextureRegion getNutTextureRegion() {
		return this.mNutTextureRegion;
	}

	public ITiledTextureRegion getBoltTextureRegion() {
		return this.mBoltTextureRegion;
	}

	public ITiledTextureRegion getBigEnergyBallTextureRegion() {
		return this.mBigEnergyBallTextureRegion;
	}

	public ITiledTextureRegion getNormalZombieTextureRegion() {
		return this.mNormalZombieTextureRegion;
	}

	public ITiledTextureRegion getHalfZombieTextureRegion() {
		return this.mHalfZombieTextureRegion;
	}

	public ITiledTextureRegion getHangingZombieTextureRegion() {
		return this.mHangingZombieTextureRegion;
	}

	public ITiledTextureRegion getBuriedZombieTextureRegion() {
		return this.mBuriedZombieTextureRegion;
	}

	public ITiledTextureRegion getBirdZombieTextureRegion() {
		return this.mBirdZombieTextureRegion;
	}

	public ITiledTextureRegion getZombieDieTextureRegion() {
		return this.mZombieDieTextureRegion;
	}

	public ITiledTextureRegion getCraneMagnetSparksTextureRegion() {
		return this.mCraneMagnetSparksTextureRegion;
	}

	public ITiledTextureRegion getCollectedTextureRegion() {
		return this.mCollectedTextureRegion;
	}

	/**
	 * The three play methods give elements the sounds loaded in onCreateResources without their
	 * own access to the sound manager.
	 */
	public void playCoinSound() {
		this.mCoinSound.play();
	}

	public void playDropSound() {
		this.mDropSound.play();
	}

	public void playZombieSound() {
		this.mZombieSound.play();
	}
}
