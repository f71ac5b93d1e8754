/*
 * Base for animated elements backed by a Box2D body. Subclasses create and assign the body, and
 * matchSprite moves that body's centre to the sprite's scene centre at 32 px per metre.
 */
package com.welverix.zombies.map.element;

import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class PhysicsAnimatedSpriteElement extends AnimatedSpriteElement {

	/**
	 * This constructor never assigns mBody; matchSprite needs a subclass to have set it first.
	 */
	protected Body mBody;
	private final static float PTM = 32.0f;

	public PhysicsAnimatedSpriteElement(ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, Type pType,
			PhysicsWorld pWorld) {
		super(pTiledTextureRegion, pVertexBufferObjectManager, pType);
	}

	/**
	 * The sprite's scene centre is converted to metres: a centre of (320, 160) puts the body at
	 * (10, 5), with rotation reset to 0.
	 */
	public void matchSprite() {
		float[] sceneCoords = getSceneCenterCoordinates();
		// x-coordinate
		float cx = sceneCoords[0];
		// y-coordinate
		float cy = sceneCoords[1];

		// calculate body coordinates
		float bx = cx / PTM;
		float by = cy / PTM;

		mBody.setTransform(bx, by, 0);
	}
}
