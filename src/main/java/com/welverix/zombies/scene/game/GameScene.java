package com.welverix.zombies.scene.game;

import android.hardware.SensorManager;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.welverix.zombies.RunnerActivity;
import com.welverix.zombies.map.SegmentManager;
import com.welverix.zombies.map.element.CollectedAnimationPool;
import com.welverix.zombies.map.element.IEnemyElement;

import java.util.ArrayList;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.AnimatedSprite.IAnimationListener;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;

/**
 * A run through one chapter level, or the endless run: the physics world, the player and the
 * segments ahead of it. A touch makes the player jump.
 */
public class GameScene extends Scene implements IOnSceneTouchListener, ContactListener {

	/** The player starts on the start segment, which begins at x -320. */
	private static final float PLAYER_START_X = 0;
	private static final float PLAYER_START_Y = 250;
	/** Distance a chapter level runs before its finish flag is put ahead. */
	private static final float LEVEL_LENGTH = 4096;
	/** Number of segment files in segments/endless after the start segment. */
	private static final int ENDLESS_SEGMENTS = 3;

	private RunnerActivity mContext;
	private PhysicsWorld mPhysicsWorld;
	private Player mPlayer;
	private SegmentManager mSegmentManager;
	public CollectedAnimationPool mCollectedAnimationPool;
	private CollectedAnimationPool mExplosionPool;
	private ArrayList<IEnemyElement> mCollidables = new ArrayList<IEnemyElement>();

	private int mNuts, mBolts, mEnergy;
	private boolean mFinishAdded;
	/** Set by the contact listener during a physics step and handled after it. */
	private boolean mDeadlyContact, mFinishContact;
	private Body mEnemyContact;
	private boolean mEnemyFromAbove;

	public GameScene(final RunnerActivity pContext) {
		this.mContext = pContext;
		this.mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH * 2), false);
		this.mPhysicsWorld.setContactListener(this);
		this.registerUpdateHandler(this.mPhysicsWorld);

		this.mCollectedAnimationPool = new CollectedAnimationPool(pContext.getCollectedTextureRegion(), pContext.getVertexBufferObjectManager());
		this.mExplosionPool = new CollectedAnimationPool(pContext.getZombieDieTextureRegion(), pContext.getVertexBufferObjectManager());

		this.mPlayer = new Player(PLAYER_START_X, PLAYER_START_Y, pContext.getPlayerTextureRegion(), pContext.getVertexBufferObjectManager(), this.mPhysicsWorld);
		this.attachChild(this.mPlayer);

		this.mSegmentManager = new SegmentManager(this);
		this.mSegmentManager.initSegments();
		this.registerUpdateHandler(this.mSegmentManager);
		this.setOnSceneTouchListener(this);
	}

	public PhysicsWorld getPhysicsWorld() {
		return this.mPhysicsWorld;
	}

	public RunnerActivity getContext() {
		return this.mContext;
	}

	public Player getPlayer() {
		return this.mPlayer;
	}

	public void addCollidable(final IEnemyElement pEnemy) {
		this.mCollidables.add(pEnemy);
	}

	public void addToNuts(final int pCount) {
		this.mNuts += pCount;
	}

	public void addToBolts(final int pCount) {
		this.mBolts += pCount;
	}

	public void addToEnergy(final int pCount) {
		this.mEnergy += pCount;
	}

	/**
	 * Plays the explosion once with its top left at (pX, pY).
	 */
	public void zombieExplosion(final float pX, final float pY) {
		final AnimatedSprite explosion = this.mExplosionPool.obtainPoolItem();
		if (!explosion.hasParent()) {
			this.attachChild(explosion);
		}
		explosion.setPosition(pX, pY);
		explosion.animate(100, 0, new IAnimationListener() {
			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
				mExplosionPool.recyclePoolItem(explosion);
			}

			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
			}

			@Override
			public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {
			}

			@Override
			public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
			}
		});
	}

	/**
	 * Loads a chapter level into the one segment manager and starts it from the beginning.
	 */
	public void loadLevel(final int pChapter, final int pLevel) {
		this.mSegmentManager.endless = false;
		this.mSegmentManager.clear();
		this.mSegmentManager.loadSegments(pChapter, pLevel);
		this.reset();
	}

	/**
	 * Loads the endless segments, which never end in a finish flag.
	 */
	public void loadEndless() {
		this.mSegmentManager.endless = true;
		this.mSegmentManager.clear();
		this.mSegmentManager.loadSegments("endless", 1, ENDLESS_SEGMENTS);
		this.reset();
	}

	/**
	 * Starts the run again: the segment manager resets with the other update handlers, the player
	 * goes back to the start and the counts to zero.
	 */
	@Override
	public void reset() {
		super.reset();
		this.mPlayer.moveTo(PLAYER_START_X, PLAYER_START_Y);
		this.mNuts = 0;
		this.mBolts = 0;
		this.mEnergy = 0;
		this.mFinishAdded = false;
		this.mDeadlyContact = false;
		this.mFinishContact = false;
		this.mEnemyContact = null;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		this.mContext.getEngine().getCamera().setCenter(this.mPlayer.getX() + 250, 240);

		if (this.mEnemyContact != null) {
			final IEnemyElement enemy = this.findEnemy(this.mEnemyContact.getPosition());
			this.mEnemyContact = null;
			if (!this.mEnemyFromAbove) {
				this.mDeadlyContact = true;
			} else if (enemy != null) {
				enemy.die();
				this.mPlayer.bounce();
			}
		}
		if (this.mDeadlyContact || this.mPlayer.getY() > this.mContext.getEngine().getCamera().getHeight()) {
			this.reset();
		} else if (this.mFinishContact) {
			this.mFinishContact = false;
			this.mContext.finishLevel(this.mNuts, this.mBolts, this.mEnergy);
		} else if (!this.mSegmentManager.endless && !this.mFinishAdded && this.mPlayer.getX() > LEVEL_LENGTH) {
			this.mSegmentManager.addFinishSegment();
			this.mFinishAdded = true;
		}
	}

	/**
	 * The living collidable whose centre lies nearest to the body at pPosition (in metres).
	 */
	private IEnemyElement findEnemy(final Vector2 pPosition) {
		IEnemyElement nearest = null;
		float nearestDistance = Float.MAX_VALUE;
		for (final IEnemyElement enemy : this.mCollidables) {
			if (!enemy.isDead()) {
				final float[] center = ((IAreaShape) enemy).getSceneCenterCoordinates();
				final float distance = Math.abs(center[0] - pPosition.x * PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT)
						+ Math.abs(center[1] - pPosition.y * PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT);
				if (distance < nearestDistance) {
					nearestDistance = distance;
					nearest = enemy;
				}
			}
		}
		return nearest;
	}

	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		if (pSceneTouchEvent.isActionDown()) {
			this.mPlayer.jump();
		}
		return true;
	}

	@Override
	public void beginContact(final Contact pContact) {
		final boolean playerIsA = "player".equals(pContact.getFixtureA().getBody().getUserData());
		final Fixture other = playerIsA ? pContact.getFixtureB() : pContact.getFixtureA();
		if (!playerIsA && !"player".equals(pContact.getFixtureB().getBody().getUserData())) {
			return;
		}
		final Object tag = other.getBody().getUserData();
		if (!other.isSensor()) {
			this.mPlayer.addContact(1);
		}
		if ("glass".equals(tag) || "buriedZombie".equals(tag)) {
			this.mDeadlyContact = true;
		} else if ("finish".equals(tag)) {
			this.mFinishContact = true;
		} else if ("zombie".equals(tag) || "barrel".equals(tag)) {
			// The normal points from fixture A to fixture B; y grows downwards.
			final float normalY = pContact.getWorldManifold().getNormal().y;
			this.mEnemyFromAbove = (playerIsA ? normalY : -normalY) > 0.5f;
			this.mEnemyContact = other.getBody();
		}
	}

	@Override
	public void endContact(final Contact pContact) {
		final boolean playerIsA = "player".equals(pContact.getFixtureA().getBody().getUserData());
		final Fixture other = playerIsA ? pContact.getFixtureB() : pContact.getFixtureA();
		if ((playerIsA || "player".equals(pContact.getFixtureB().getBody().getUserData())) && !other.isSensor()) {
			this.mPlayer.addContact(-1);
		}
	}
}
