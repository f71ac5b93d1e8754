/* Stand-in for AndEngine's Box2D extension: only the members this project calls, physics handed on to JBox2D. */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;

import org.andengine.entity.shape.IAreaShape;

/** Takes pixels and builds Box2D bodies in metres, at 32 px per metre unless told otherwise. */
public class PhysicsFactory {
	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction) {
		return createFixtureDef(pDensity, pElasticity, pFriction, false);
	}

	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction, final boolean pSensor) {
		final FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = pDensity;
		fixtureDef.restitution = pElasticity;
		fixtureDef.friction = pFriction;
		fixtureDef.isSensor = pSensor;
		return fixtureDef;
	}

	/** A box the shape's size, at its scene centre, turned by its rotation. */
	public static Body createBoxBody(final PhysicsWorld pPhysicsWorld, final IAreaShape pShape, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		return createBoxBody(pPhysicsWorld, pShape, pBodyType, pFixtureDef, PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT, 0, 0);
	}

	/** The same box, less pInsetX pixels on the left and on the right and pInsetY pixels at the top and at the bottom. */
	public static Body createBoxBody(final PhysicsWorld pPhysicsWorld, final IAreaShape pShape, final BodyType pBodyType, final FixtureDef pFixtureDef, final float pPixelToMeterRatio, final float pInsetX, final float pInsetY) {
		final PolygonShape box = new PolygonShape();
		box.setAsBox((pShape.getWidth() * 0.5f - pInsetX) / pPixelToMeterRatio, (pShape.getHeight() * 0.5f - pInsetY) / pPixelToMeterRatio);
		return createBody(pPhysicsWorld, pShape.getSceneCenterCoordinates(), pShape.getRotation(), box, pBodyType, pFixtureDef, pPixelToMeterRatio);
	}

	/** The same box, less pInsetTop pixels at its top; the body stays at the shape's centre, so the box sits lower in it. */
	public static Body createBoxBody(final PhysicsWorld pPhysicsWorld, final IAreaShape pShape, final BodyType pBodyType, final FixtureDef pFixtureDef, final float pPixelToMeterRatio, final float pInsetTop) {
		final PolygonShape box = new PolygonShape();
		box.setAsBox(pShape.getWidth() * 0.5f / pPixelToMeterRatio, (pShape.getHeight() - pInsetTop) * 0.5f / pPixelToMeterRatio, new Vector2(0, pInsetTop * 0.5f / pPixelToMeterRatio), 0);
		return createBody(pPhysicsWorld, pShape.getSceneCenterCoordinates(), pShape.getRotation(), box, pBodyType, pFixtureDef, pPixelToMeterRatio);
	}

	public static Body createBoxBody(final PhysicsWorld pPhysicsWorld, final float pCenterX, final float pCenterY, final float pWidth, final float pHeight, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final float ratio = PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT;
		final PolygonShape box = new PolygonShape();
		box.setAsBox(pWidth * 0.5f / ratio, pHeight * 0.5f / ratio);
		return createBody(pPhysicsWorld, new float[] { pCenterX, pCenterY }, 0, box, pBodyType, pFixtureDef, ratio);
	}

	/** A circle of radius width / 2 at the shape's scene centre, turned by its rotation. */
	public static Body createCircleBody(final PhysicsWorld pPhysicsWorld, final IAreaShape pShape, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final CircleShape circle = new CircleShape();
		circle.setRadius(pShape.getWidth() * 0.5f / PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT);
		return createBody(pPhysicsWorld, pShape.getSceneCenterCoordinates(), pShape.getRotation(), circle, pBodyType, pFixtureDef, PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT);
	}

	public static Body createCircleBody(final PhysicsWorld pPhysicsWorld, final float pCenterX, final float pCenterY, final float pRadius, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final CircleShape circle = new CircleShape();
		circle.setRadius(pRadius / PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT);
		return createBody(pPhysicsWorld, new float[] { pCenterX, pCenterY }, 0, circle, pBodyType, pFixtureDef, PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT);
	}

	/** pCenter in pixels, pRotation in degrees; the fixture definition is left holding pShape. */
	private static Body createBody(final PhysicsWorld pPhysicsWorld, final float[] pCenter, final float pRotation, final Shape pShape, final BodyType pBodyType, final FixtureDef pFixtureDef, final float pPixelToMeterRatio) {
		final BodyDef bodyDef = new BodyDef();
		bodyDef.type = pBodyType;
		bodyDef.position.set(pCenter[0] / pPixelToMeterRatio, pCenter[1] / pPixelToMeterRatio);
		final Body body = pPhysicsWorld.createBody(bodyDef);
		body.setTransform(bodyDef.position.x, bodyDef.position.y, (float) Math.toRadians(pRotation));
		pFixtureDef.shape = pShape;
		body.createFixture(pFixtureDef);
		pShape.dispose();
		return body;
	}
}
