/*
 * A wheel sprite on a spinning circular dynamic body that waits until the player is to its left
 * and under 600 pixels away, then rolls toward the player at a fixed speed. move() recycles it:
 * the body goes back to its stored start point shifted by the given distance and the roll is
 * re-armed, undoing die(), which hides the sprite and deactivates the body.
 */
package com.welverix.zombies.map.layer.enemy;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.welverix.zombies.scene.game.GamePlayScene;

import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;

public class Barrel extends Sprite implements IEnemy {

    private Body barrelBody;

    private GamePlayScene mScene;

    /**
     * Set when the roll starts so onManagedUpdate starts it only once; move() clears it.
     */
    private boolean rolling;

    private boolean dead;

    /**
     * Body centre in physics meters; move() adds to this stored value, not to the body's current
     * position, so a barrel that rolled away comes back to its start column.
     */
    private float mX;

    private float mY;


    public Barrel(float pX, float pY, GamePlayScene pScene) {
        super(pX, pY, pScene.getContext().getWheelTextureRegion(),
                pScene.getContext().getVertexBufferObjectManager());

        // the sprite's centre converted to physics meters, where the body's centre goes
        mX = (pX + getWidth() * .5f) / 32f;
        mY = (pY + getHeight() * .5f) / 32f;

        mScene = pScene;
        rolling = false;

        createEnemy();
    }

    @Override
    public void createEnemy() {
        final FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(2f, 0.3f, 0.5f);

        barrelBody = PhysicsFactory.createCircleBody(mScene.mPhysicsWorld, this, BodyDef.BodyType.DynamicBody, objectFixtureDef);
        barrelBody.setUserData("barrel");
        barrelBody.setFixedRotation(false);

        mScene.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this, barrelBody, true, true));
    }

    @Override
    public void die() {
        setVisible(false);
        barrelBody.setActive(false);
        dead = true;
    }

    @Override
    public void move(float delta) {
        // Example: pX 100 and width 64 give mX (100 + 32) / 32 = 4.125; move(10) sets the centre
        // to 14.125 m, and a second move(10) to 24.125 m.
        mX += delta;
        barrelBody.setTransform(mX, mY, 0f);
        barrelBody.setLinearVelocity(0, 0);

        barrelBody.setActive(true);
        setVisible(true);

        dead = false;
        rolling = false;

        // Damping 1 slows a parked barrel if it is pushed; roll() sets it to 0 so the rolling
        // speed holds.
        barrelBody.setLinearDamping(1f);
        barrelBody.setLinearVelocity(0f, 0f);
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
        float playerX = mScene.getPlayer().getX();
        float thisX = getX();

        // Example: with the player at x 200, a barrel at 750 (gap 550) starts rolling, while one
        // at 850 (gap 650) waits.
        if (((thisX - playerX) < 600) && (thisX > playerX) && !rolling) {
            roll();
        }

        super.onManagedUpdate(pSecondsElapsed);
    }

    private void roll() {
        rolling = true;
        barrelBody.setLinearDamping(0f);
        barrelBody.setLinearVelocity(-10f, 0f);
    }
}
