/*
 * A small zombie sprite on a dynamic box body that cannot rotate. It switches to tile 1 and plays
 * a zombie sound once the player is to its left and under 400 pixels away. move() reuses it by
 * shifting the body from its current position, showing the sprite and re-arming the turn. die()
 * hides the sprite, disables the body and starts an explosion centred on it.
 */
package com.welverix.zombies.map.layer.enemy;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.welverix.zombies.scene.game.GamePlayScene;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;

public class SmallEnemy extends AnimatedSprite implements IEnemy {

    private GamePlayScene mScene;

    private Body enemyBody;

    /**
     * Becomes true at the first close approach so the tile change and sound are not repeated until
     * move() clears it.
     */
    private boolean mTurned;

    private boolean dead;


    public SmallEnemy(float pX, float pY, GamePlayScene pScene) {
        super(pX, pY, pScene.getContext().getHalfZombieTextureRegion(),
                pScene.getContext().getVertexBufferObjectManager());

        mY = pY;
        mScene = pScene;
        mTurned = false;

        createEnemy();
    }

    @Override
    public boolean isDead() {
        return dead;
    }

    @Override
    public void createEnemy() {
        final FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(10f, 0.2f, 0.5f);

        enemyBody = PhysicsFactory.createBoxBody(mScene.mPhysicsWorld, this, BodyDef.BodyType.DynamicBody,
                objectFixtureDef, 32f, 10f, 0f);
        enemyBody.setUserData("zombie");
        // Fixed rotation stops the box tipping over when it is hit or lands.
        enemyBody.setFixedRotation(true);

        mScene.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this, enemyBody, true, true));
    }

    @Override
    public void die() {
        setVisible(false);
        enemyBody.setActive(false);
        dead = true;

        final float explosionWidth = mScene.getContext().getZombieDieTextureRegion().getWidth();
        final float explosionHeight = mScene.getContext().getZombieDieTextureRegion().getHeight();

        // Example: a 64-pixel sprite and a 128-pixel explosion place the explosion 32 pixels left
        // of the sprite's x, centring it.
        mScene.zombieExplosion(getX() + ((getWidth() - explosionWidth) * .5f), getY() + ((getHeight() - explosionHeight) * .5f));
    }

    @Override
    public void move(float delta) {
        // The distance is in physics meters and adds to the body's current position: x 3 moved by
        // 10 gives 13.
        final float newPosX = enemyBody.getPosition().x + delta;
        final float newPosY = enemyBody.getPosition().y;

        enemyBody.setActive(true);
        enemyBody.setTransform(newPosX, newPosY, 0f);

        setVisible(true);

        dead = false;

        // Re-arms the turn: not turned, tile 0.
        mTurned = false;
        setCurrentTileIndex(0);
    }

    @Override
    public void attach() {
        mScene.attachChild(this);
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        final float playerX = mScene.getPlayer().getX();
        final float thisX = getX();

        // Example: with the player at x 300, a zombie at 650 (gap 350) turns, while one at 750
        // (gap 450) waits.
        if (((thisX - playerX) < 400) && (thisX > playerX) && !mTurned) {
            turn();
            mScene.getContext().playZombieSound();
        }

        super.onManagedUpdate(pSecondsElapsed);
    }

    private void turn() {
        // Reached only while mTurned is false, so this always sets mTurned to true and shows tile
        // 1.
        mTurned = !mTurned;
        setCurrentTileIndex(mTurned ? 1 : 0);
    }
}
