/*
 * A zombie hangs from a crane: a static circular magnet body, which the crane sprite follows, is
 * joined to a dynamic box body for the zombie by a revolute joint at the magnet's centre, so the
 * zombie swings. The joint is made once, in createEnemy(). die() only disables the zombie body,
 * switches to tile 1 and starts an explosion, and the sprite stays shown. move() shifts the
 * magnet, puts the zombie back beneath it at its starting offset and pushes it sideways to start a
 * new swing.
 */
package com.welverix.zombies.map.layer.enemy;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.welverix.zombies.scene.game.GamePlayScene;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class HangingEnemy extends TiledSprite implements IEnemy {

    private GamePlayScene mScene;

    /**
     * Constructor position in pixels; createEnemy() offsets both bodies and the crane from it.
     */
    private float mX;

    private float mY;

    private Body zombieBody;

    private Body magnetBody;

    private Sprite craneSprite;

    private AnimatedSprite sparks;

    private RevoluteJointDef revoluteJointDef;

    private boolean dead;


    public HangingEnemy(float pX, float pY, GamePlayScene pScene) {
        super(pX, pY, pScene.getContext().getHangingZombieTextureRegion(),
                pScene.getContext().getVertexBufferObjectManager());

        mScene = pScene;
        mX = pX;
        mY = pY;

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
        final FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(2f, 0.2f, 0.5f);
        final VertexBufferObjectManager vertexBufferObjectManager = mScene.getContext().getVertexBufferObjectManager();

        craneSprite = new Sprite(mX, mY, mScene.getContext().getCraneTextureRegion(), vertexBufferObjectManager);

        // The magnet centre sits at 69,43 and the zombie centre at 74,156 pixels from the
        // constructor position; move() reuses these offsets in meters.
        magnetBody = PhysicsFactory.createCircleBody(mScene.mPhysicsWorld, mX + 69f, mY + 43f, 26f, BodyDef.BodyType.StaticBody, objectFixtureDef);
        zombieBody = PhysicsFactory.createBoxBody(mScene.mPhysicsWorld, mX + 74f, mY + 156f, getTiledTextureRegion().getWidth() / 2f, getTiledTextureRegion().getHeight(), BodyDef.BodyType.DynamicBody, objectFixtureDef);

        magnetBody.setUserData("zombie");
        zombieBody.setUserData("zombie");

        mScene.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(craneSprite, magnetBody, -8f, craneSprite.getHeight() * .5f - 43f));
        mScene.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this, zombieBody));

        revoluteJointDef = new RevoluteJointDef();
        revoluteJointDef.initialize(magnetBody, zombieBody, magnetBody.getWorldCenter());
        // Pinning the joint at the magnet's centre makes the zombie pivot around it; the joint is
        // not kept in a field, since move() only repositions the bodies.
        mScene.mPhysicsWorld.createJoint(revoluteJointDef);

        // Attached to the crane so the sparks move with it; animate(100) loops all frames at 100
        // ms each.
        sparks = new AnimatedSprite(20f, 9f, mScene.getContext().getCraneMagnetSparksTextureRegion(), vertexBufferObjectManager);
        craneSprite.attachChild(sparks);
        sparks.animate(100);
    }

    @Override
    public void die() {
        zombieBody.setActive(false);
        dead = true;

        final float explosionWidth = mScene.getContext().getZombieDieTextureRegion().getWidth();
        final float explosionHeight = mScene.getContext().getZombieDieTextureRegion().getHeight();

        mScene.zombieExplosion(getX() + ((getWidth() - explosionWidth) * .5f), getY() + ((getHeight() - explosionHeight) * .5f));
        // Tile 1 is shown instead of hiding the sprite; move() sets tile 0 back.
        setCurrentTileIndex(1);
    }

    @Override
    public void move(float pDistance) {
        float newPosX = magnetBody.getPosition().x + pDistance;
        float newPosY = magnetBody.getPosition().y;

        magnetBody.setTransform(newPosX, newPosY, 0f);
        zombieBody.setActive(true);
        // The zombie goes back below the magnet at the constructor's offsets (74/156 against
        // 69/43), then is given a sideways impulse so it starts swinging.
        zombieBody.setTransform(newPosX + (74f - 69f) / 32f, newPosY + (156f - 43f) / 32f, 0f);
        // An impulse of 10 at the centre of mass adds no spin of its own; the joint turns the
        // sideways push into a swing.
        zombieBody.applyLinearImpulse(new Vector2(10f, 0f), zombieBody.getWorldCenter());

        setVisible(true);

        dead = false;

        setCurrentTileIndex(0);
    }

    @Override
    public void attach() {
        mScene.attachChild(craneSprite);
        mScene.attachChild(this);
    }
}
