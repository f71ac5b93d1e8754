/* Stand-in for AndEngine's Box2D extension: only the members this project calls, physics handed on to JBox2D. */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.shape.IAreaShape;

/** Centres the shape on its body (32 px per metre), shifted by the offsets in pixels, and turns it with the body. */
public class PhysicsConnector implements IUpdateHandler {
	private final IAreaShape mShape;

	private final Body mBody;

	private final boolean mUpdatePosition;

	private final boolean mUpdateRotation;

	private final float mOffsetX;

	private final float mOffsetY;

	public PhysicsConnector(final IAreaShape pShape, final Body pBody) {
		this(pShape, pBody, true, true);
	}

	public PhysicsConnector(final IAreaShape pShape, final Body pBody, final boolean pUpdatePosition, final boolean pUpdateRotation) {
		this(pShape, pBody, pUpdatePosition, pUpdateRotation, 0, 0);
	}

	public PhysicsConnector(final IAreaShape pShape, final Body pBody, final float pOffsetX, final float pOffsetY) {
		this(pShape, pBody, true, true, pOffsetX, pOffsetY);
	}

	private PhysicsConnector(final IAreaShape pShape, final Body pBody, final boolean pUpdatePosition, final boolean pUpdateRotation, final float pOffsetX, final float pOffsetY) {
		mShape = pShape;
		mBody = pBody;
		mUpdatePosition = pUpdatePosition;
		mUpdateRotation = pUpdateRotation;
		mOffsetX = pOffsetX;
		mOffsetY = pOffsetY;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (mUpdatePosition) {
			final Vector2 position = mBody.getPosition();
			final float ratio = PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT;
			mShape.setPosition(position.x * ratio - mShape.getWidth() * 0.5f + mOffsetX, position.y * ratio - mShape.getHeight() * 0.5f + mOffsetY);
		}
		if (mUpdateRotation) {
			mShape.setRotation((float) Math.toDegrees(mBody.getAngle()));
		}
	}

	@Override
	public void reset() {
	}
}
