/*
 * A flying zombie on a static 64x64 box carries an anvil on a dynamic 128x75 box 50 pixels below
 * it, joined by a revolute joint at the bird's centre. Unless the type is WONT_DROP,
 * onManagedUpdate drops the anvil once it is ahead of the player within that type's range. drop()
 * destroys the joint, disables the bird body and plays a one-shot animation that hides the bird.
 * move() shifts the pair, rebuilds a destroyed joint and restarts the looping flight animation.
 * die() drops first, hides the bird and starts an explosion at its centre.
 */
package com.welverix.zombies.map.layer.enemy;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.welverix.zombies.scene.game.GamePlayScene;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class FlyingEnemy extends AnimatedSprite implements IEnemy {

    /**
     * Drop behaviour read by onManagedUpdate and getDelta(): WONT_DROP never drops on approach,
     * DROP_AFTER waits until the gap is under 100 pixels, and DROP_BEFORE drops from under 600.
     */
    public enum Type {
        WONT_DROP(0),
        DROP_AFTER(1),
        DROP_BEFORE(2);

        private int mType;

        Type(int pType) {
            mType = pType;
        }

        public int getType() {
            return mType;
        }
    }

    private GamePlayScene mScene;

    private Body mBirdBody;

    private Body mAnvilBody;

    private Joint mJoint;

    private Type mType;

    /**
     * Kept so move() can build the same bird-to-anvil joint again after drop() destroyed it.
     */
    private RevoluteJointDef jointDef;

    private boolean dead;

    private static float DISTANCE = 50f;

    private static float DELTA_AFTER = 100f;

    private static float DELTA_BEFORE = 600f;

    private Sprite mAnvilSprite;

    /**
     * True from drop() until move() rebuilds the joint; it stops the joint being destroyed twice
     * and the drop sound repeating.
     */
    private Boolean mDropped;


    public FlyingEnemy(float pX, float pY, FlyingEnemy.Type pType, GamePlayScene pScene) {
        super(pX, pY, pScene.getContext().getBirdZombieTextureRegion(),
                pScene.getContext().getVertexBufferObjectManager());

        mScene = pScene;
        mType = pType;
        mDropped = false;

        createEnemy();
    }

    @Override
    public boolean isDead() {
        return dead;
    }

    public void setDead(boolean dead) {
        this.dead = dead;
    }

    @Override
    public void createEnemy() {
        final FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(20f, 0.01f, 0.5f);

        final VertexBufferObjectManager vertexBufferObjectManager = mScene.getContext().getVertexBufferObjectManager();

        mAnvilSprite = new Sprite(mX, mY + DISTANCE, mScene.getContext().getAnvilTextureRegion(), vertexBufferObjectManager);

        // Both bodies are placed from the sprite's scene centre, so the bird box sits on the
        // sprite and the anvil box 50 pixels lower.
        final float[] birdSceneCenterCoordinates = this.getSceneCenterCoordinates();

        final float centerX = birdSceneCenterCoordinates[0];
        final float centerY = birdSceneCenterCoordinates[1];

        mBirdBody = PhysicsFactory.createBoxBody(mScene.mPhysicsWorld, centerX, centerY, 64f, 64f, BodyDef.BodyType.StaticBody, objectFixtureDef);
        mAnvilBody = PhysicsFactory.createBoxBody(mScene.mPhysicsWorld, centerX, centerY + DISTANCE, 128f, 75f, BodyDef.BodyType.DynamicBody, objectFixtureDef);

        mBirdBody.setUserData("zombie");
        mAnvilBody.setUserData("box");

        mScene.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this, mBirdBody, true, true));
        mScene.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mAnvilSprite, mAnvilBody, true, true));

        jointDef = new RevoluteJointDef();
        jointDef.initialize(mBirdBody, mAnvilBody, mBirdBody.getWorldCenter());
        mJoint = mScene.mPhysicsWorld.createJoint(jointDef);

        // Frames 0 to 3, at 100 ms each and looping, form the flight cycle; frames 4 to 8 are kept
        // for the drop.
        this.animate(new long[] {100, 100, 100, 100}, 0, 3, true);
    }

    @Override
    public void die() {
        // Dropping first frees the anvil; if it has already dropped, this does nothing.
        drop();
        setVisible(false);
        mBirdBody.setActive(false);
        dead = true;

        final float explosionWidth = mScene.getContext().getZombieDieTextureRegion().getWidth();
        final float explosionHeight = mScene.getContext().getZombieDieTextureRegion().getHeight();

        // Example: a 64-pixel bird with a 128-pixel explosion puts the explosion 32 pixels left of
        // the bird's x, so the two share a centre.
        mScene.zombieExplosion(getX() + ((getWidth() - explosionWidth) * .5f), getY() + ((getHeight() - explosionHeight) * .5f));
    }

    @Override
    public void move(float pDistance) {
        float newPosX = mBirdBody.getPosition().x + pDistance;
        float newPosY = mBirdBody.getPosition().y;

        mBirdBody.setTransform(newPosX, newPosY, 0f);
        mBirdBody.setActive(true);
        // anvil offset converted from pixels to physics meters
        mAnvilBody.setTransform(newPosX, (DISTANCE / 32f) + newPosY, 0f);

        setVisible(true);

        // After a drop the old joint is gone, so a new one is built from the saved definition with
        // the newly placed bodies.
        if (mDropped) {
            jointDef.initialize(mBirdBody, mAnvilBody, mBirdBody.getWorldCenter());
            mJoint = mScene.mPhysicsWorld.createJoint(jointDef);

            mDropped = false;
        }

        this.animate(new long[] {100, 100, 100, 100}, 0, 3, true);

        dead = false;
    }

    @Override
    public void attach() {
        mScene.attachChild(mAnvilSprite);
        mScene.attachChild(this);
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        if (mType != Type.WONT_DROP) {
            final float playerX = mScene.getPlayer().getX();
            final float thisX = mAnvilSprite.getX();

            final float deltaX = thisX - playerX;

            // Triggers while the anvil is ahead of the player and closer than the type's range.
            // mDropped stops the sound and drop from repeating.
            if (deltaX < getDelta() && thisX > playerX && !mDropped) {
                mScene.getContext().playDropSound();
                drop();
            }
        }

        super.onManagedUpdate(pSecondsElapsed);
    }

    /**
     * Example with the player at x 1000: a DROP_AFTER anvil drops at 1080 (gap 80), and a
     * DROP_BEFORE anvil already drops at 1500 (gap 500).
     */
    private float getDelta() {
        return mType == Type.DROP_AFTER ? DELTA_AFTER : DELTA_BEFORE;
    }

    private void drop() {
        if (!mDropped) {
            // Plays frames 4 to 8 once; the listener then hides the bird, while the anvil sprite
            // stays on its own body.
            this.animate(new long[] {100, 100, 100, 100, 100}, 4, 8, false, new IAnimationListener() {
                @Override
                public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {

                }

                @Override
                public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {

                }

                @Override
                public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {

                }

                @Override
                public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
                    setVisible(false);
                }
            });

            // Destroying the joint leaves the dynamic anvil body free, and the bird body is
            // disabled so it no longer takes part in the simulation.
            mScene.mPhysicsWorld.destroyJoint(mJoint);
            mBirdBody.setActive(false);

            mDropped = true;
        }
    }
}
