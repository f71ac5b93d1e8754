/*
 * A buried zombie sprite on a static sensor box that physics never moves; when the player's
 * rectangle overlaps the sprite, the sprite plays its animation once. move() shifts the body by
 * the given distance, shows the sprite again and rewinds to frame 0 so the animation can play
 * again. die() hides the sprite and deactivates the body.
 */
package com.welverix.zombies.map.layer.enemy;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.welverix.zombies.scene.game.GamePlayScene;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;

public class BuriedEnemy extends AnimatedSprite implements IEnemy {

    private GamePlayScene mScene;

    private Body body;

    private boolean dead;

    private boolean slapped;


    public BuriedEnemy(float pX, float pY, GamePlayScene pScene) {
        super(pX, pY, pScene.getContext().getBuriedZombieTextureRegion(),
                pScene.getContext().getVertexBufferObjectManager());

        mScene = pScene;

        createEnemy();
    }

    @Override
    public void createEnemy() {
        slapped = false;

        // The last argument makes the fixture a sensor, so it reports contacts but blocks nothing.
        final FixtureDef areaFixtureDef = PhysicsFactory.createFixtureDef(0f, 0f, 0f, true);

        // Centres the 32-pixel-wide box on the sprite: a sprite 96 pixels wide gives x = getX() +
        // (96 - 32) / 2 = getX() + 32.
        final float x = this.getX() + (this.getWidth() - 32f) * .5f;

        final Rectangle temp = new Rectangle(x, this.getY(), 32, 90, mScene.getContext().getVertexBufferObjectManager());

        body = PhysicsFactory.createBoxBody(mScene.mPhysicsWorld, temp, BodyDef.BodyType.StaticBody, areaFixtureDef);

        // The rectangle only supplied the body's shape and position, so it is released straight
        // away.
        temp.dispose();

        body.setUserData("buriedZombie");

        mScene.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this, body, true, true));
    }

    @Override
    public void die() {
        setVisible(false);
        body.setActive(false);
        dead = true;
    }

    @Override
    public void move(float delta) {
        float newPosX = body.getPosition().x + delta;
        float newPosY = body.getPosition().y;

        body.setActive(true);
        body.setTransform(newPosX, newPosY, 0f);

        setVisible(true);
        dead = false;
        slapped = false;

        stopAnimation(0);
    }

    @Override
    public void attach() {
        mScene.attachChild(this);
    }

    @Override
    public boolean isDead() {
        return dead;
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        // slapped and the running check keep one long overlap from restarting the animation every
        // frame; only move() clears slapped.
        if (mScene.getPlayer().getPlayerRectangle().intersectsRect(this)
                && !slapped
                && !isAnimationRunning()) {
            animate(100, 0);
            slapped = true;
        }

        super.onManagedUpdate(pSecondsElapsed);
    }
}
