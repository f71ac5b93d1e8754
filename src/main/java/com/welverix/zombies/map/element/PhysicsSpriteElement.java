/*
 * A static sprite element with a Box2D body chosen by its type in the constructor. Ground types
 * get an edge, wheels and saws circles, boxes and glass boxes, and barrels a dynamic circle. Each
 * body is tagged with a string for contact handling. Placing an element sets the sprite's
 * position, moves the body to match, then activates both. Ground bodies are positioned by a fixed
 * offset from the sprite rather than by its centre.
 */
package com.welverix.zombies.map.element;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

public class PhysicsSpriteElement extends SpriteElement {

	public Body mBody;

	private final static float PTM = 32.0f;

	/**
	 * Each fixture definition is static and shared by all instances; barrels are the densest, at
	 * 2.
	 */
	private static final FixtureDef boxFixtureDef = PhysicsFactory.createFixtureDef(1, 0.1f, 0.2f, false);

	private static final FixtureDef wheelFixtureDef = PhysicsFactory.createFixtureDef(1, 0.0f, 0.3f, false);

	private static final FixtureDef barrelFixtureDef = PhysicsFactory.createFixtureDef(2, 0.3f, 0.5f, false);

	public PhysicsSpriteElement(ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, Type pType, PhysicsWorld pPhysicsWorld) {
		super(pTextureRegion, pVertexBufferObjectManager, pType);
		// The body is built while the sprite is still at the position set by the superclass
		// constructor; moveTo later repositions it.
		mBody = createBody(pType, pPhysicsWorld);
	}

	public Body getBody() {
		return mBody;
	}

	@Override
	public void moveTo(float pX, float pY) {
		// The position is set before matchSprite, because matchSprite reads the sprite's position
		// to place the body.
		super.setPosition(pX, pY);
		matchSprite();
		activate();
	}

	@Override
	public void activate() {
		mBody.setActive(true);
		super.activate();
	}

	@Override
	public void deactivate() {
		mBody.setActive(false);
		super.deactivate();
	}

	private Body createBody(Type type, PhysicsWorld world) {
		Body body;
		// The three ground types share one edge body. Every saw variant uses a wheel-shaped circle
		// tagged "glass". Any other type logs an error and falls back to an untagged box.
		switch (type) {
		case GROUND:
		case GROUND_PORTION:
		case GROUND_PORTION_END:
			body = createGroundBody(world);
			body.setUserData("ground");
			break;
		case WHEEL:
			body = createWheelBody(world);
			body.setUserData("wheel");
			break;
		case BOX:
			body = createBoxBody(world);
			body.setUserData("box");
			break;
		case GLASS:
			body = createGlassBody(world);
			body.setUserData("glass");
			break;
		case SAW:
		case SAW_BOT:
		case SAW_LEFT:
		case SAW_RIGHT:
			body = createWheelBody(world);
			body.setUserData("glass");
			break;
		case BARREL:
			body = createBarrelBody(world);
			body.setUserData("barrel");
			break;
		default:
			Debug.e("Wrong PhysicsSpriteElement type");
			body = createBoxBody(world);
			break;
		}
		return body;
	}

	private Body createBoxBody(PhysicsWorld world) {
		return PhysicsFactory.createBoxBody(world, this, BodyDef.BodyType.StaticBody, boxFixtureDef, PTM, 5, 5);
	}

	private Body createGlassBody(PhysicsWorld world) {
		return PhysicsFactory.createBoxBody(world, this, BodyDef.BodyType.StaticBody, boxFixtureDef, PTM, 10, 10);
	}

	private Body createWheelBody(PhysicsWorld world) {
		// This is a static circle sized from the sprite, used by both wheels and saws.
		return PhysicsFactory.createCircleBody(world, this, BodyDef.BodyType.StaticBody, wheelFixtureDef);
	}

	/**
	 * Builds the ground as a single static edge along the top of the element.
	 * */
	private Body createGroundBody(PhysicsWorld world) {
		// The edge's endpoints are the sprite's top-left and top-right corners in scene
		// coordinates, later divided by PTM.
		float[] groundLeft = convertLocalToSceneCoordinates(0, 0);
		float x1 = groundLeft[0];
		float y1 = groundLeft[1];

		float[] groundRight = convertLocalToSceneCoordinates(getWidth(), 0);
		float x2 = groundRight[0];
		float y2 = groundRight[1];

		BodyDef groundBodyDef = new BodyDef();
		groundBodyDef.type = BodyDef.BodyType.StaticBody;
		// The body's initial position is the element's centre in metres.
		groundBodyDef.position.x = (mX + getWidth() * 0.5f) / PTM;
		groundBodyDef.position.y = (mY + getHeight() * 0.5f) / PTM;
		Body groundBody = world.createBody(groundBodyDef);
		PolygonShape groundShape = new PolygonShape();
		groundShape.setAsEdge(new Vector2(x1 / PTM, y1 / PTM), new Vector2(x2 / PTM, y2 / PTM));
		// The fixture has density 2 and friction 0.2; the shape is disposed afterwards because
		// libgdx shapes hold native memory, which the fixture does not need once created.
		groundBody.createFixture(groundShape, 2).setFriction(0.2f);
		groundShape.dispose();
		return groundBody;
	}

	private Body createBarrelBody(PhysicsWorld world) {
		// The only dynamic body here: rotation is allowed so the barrel can roll, and the
		// connector makes the sprite follow it.
		Body body = PhysicsFactory.createCircleBody(world, this, BodyDef.BodyType.DynamicBody, barrelFixtureDef);
		body.setFixedRotation(false);
		world.registerPhysicsConnector(new PhysicsConnector(this, body));
		return body;
	}

	public void matchSprite() {
		float cx;
		float cy;

		// Ground bodies use a fixed offset instead of the centre: with getX 200 and mY 384, the
		// body goes to (1200 / 32, 392 / 32) = (37.5, 12.25).
		if (getType() == Type.GROUND || getType() == Type.GROUND_PORTION || getType() == Type.GROUND_PORTION_END) {
			cx = getX() + 1000;
			cy = mY + 8;
		} else {
			float[] sceneCoords = getSceneCenterCoordinates();
			// x-coordinate
			cx = sceneCoords[0];
			// y-coordinate
			cy = sceneCoords[1];
		}
		// calculate body coordinates
		float bx = cx / PTM;
		float by = cy / PTM;

		mBody.setTransform(bx, by, 0);
	}
}
