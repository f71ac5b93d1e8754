/*
 * Builds static scenery (glass, saw wheels, boxes and wheels) as sprites drawn into one sprite
 * batch, each paired with a static Box2D body in the scene's physics world. Calls must come in
 * order: the add methods draw into the batch and create bodies, createLayer submits the batch, and
 * attach adds it to the scene. move then shifts every body in meters and the whole batch in pixels
 * at 32 pixels per meter, which keeps sprites and bodies aligned.
 */
package com.welverix.zombies.map.layer;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.welverix.zombies.scene.game.GamePlayScene;

import java.util.ArrayList;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.batch.SpriteBatch;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class StaticObjectsLayer implements ILayer {

/**
 * Density 1, elasticity 0.1, friction 0.2, not a sensor; shared by glass and box bodies.
 */
private static final FixtureDef boxFixtureDef = PhysicsFactory.createFixtureDef(1, 0.1f, 0.2f, false);
	
	/**
	 * Density 1, no bounce, friction 0.3, not a sensor; used for saw wheels and wheels.
	 */
	private static final FixtureDef wheelFixtureDef = PhysicsFactory.createFixtureDef(1, 0, 0.3f, false);
	
	
	private GamePlayScene scene;
	
	/**
	 * Maximum number of sprites the batch can take; addBoxes and addWheels use one slot per tile
	 * drawn, not one per call.
	 */
	private int capacity;

	private final VertexBufferObjectManager vertexBufferObjectManager;

	private SpriteBatch spriteBatch;
	
	
	/**
	 * Every body created by the add methods, kept so move can shift them together with the batch.
	 */
	private ArrayList<Body> bodies; 
	

	/**
	 * 
	 * 
	 * @param scene the scene to which this layer belongs
	 * @param pCapacity the number of components in this layer
	 */
	public StaticObjectsLayer(GamePlayScene scene, int pCapacity) {
		this.scene = scene;
		capacity = pCapacity;
		vertexBufferObjectManager = this.scene.getContext().getVertexBufferObjectManager();
		spriteBatch = new SpriteBatch(scene.getContext().getWorldTexture(), capacity, vertexBufferObjectManager);
		bodies = new ArrayList<Body>();
	}


	/**
	 * Creates the object layout (by calculating the vertices (and adjacent vertices) that will be used).
	 */
	public void createLayer() {
		// Uploads everything drawn so far; sprites drawn after this call are not shown until
		// submit runs again.
		spriteBatch.submit();
	}
	
	/**
	 * move the whole layer by distance, first it moves the physics and then the components.
	 * @param distance how much to translate the physics bodies
	 */
	public void move(float distance) {
	
		int bodyNo = bodies.size();
		for (int i = 0; i < bodyNo; i++) {
			float newPosX = bodies.get(i).getPosition().x + distance;
			float newPosY = bodies.get(i).getPosition().y;
			
			// setTransform also sets the angle to 0 for every body it moves.
			bodies.get(i).setTransform(newPosX, newPosY, 0);
		}
		// The batch moves in pixels, so a move of 2 meters shifts it 64 pixels, matching the 2
		// meters the bodies moved.
		float distancePX = distance * 32.0f;
		spriteBatch.setPosition(spriteBatch.getX() + distancePX, spriteBatch.getY());
		
	}
	
	/**
	 * Attaches the sprite batch to the scene.
	 */
	public void attach() {
		scene.attachChild(spriteBatch);
	}
	
	public void addGlass(float x, float y) {
		ITextureRegion glassTexture = scene.getContext().getShatteredGlassTextureRegion();
		Sprite glass = new Sprite(x, y, glassTexture, vertexBufferObjectManager);
		// The sprite only supplies position and size: the batch records it at draw time, and the
		// body is built from the same sprite.
		spriteBatch.draw(glass);
		final Body glassBody = PhysicsFactory.createBoxBody(this.scene.mPhysicsWorld, glass,
                BodyDef.BodyType.StaticBody, boxFixtureDef, 32.0f, 10, 10);
		glassBody.setUserData("glass");
		
		bodies.add(glassBody);

	}
	
	public void addSawWheel(float x, float y) {
		ITextureRegion sawTexture = scene.getContext().getSawWheelTextureRegion();
		Sprite saw = new Sprite(x, y, sawTexture, vertexBufferObjectManager);
		spriteBatch.draw(saw);
		final Body sawBody = PhysicsFactory.createCircleBody(this.scene.mPhysicsWorld, saw,
                BodyDef.BodyType.StaticBody, wheelFixtureDef);
		sawBody.setUserData("glass");
		
		bodies.add(sawBody);


	}
	
	public void addSawWheelTop(float x, float y) {
		ITextureRegion sawTexture = scene.getContext().getSawWheelTextureRegion();
		Sprite saw = new Sprite(x, y, sawTexture, vertexBufferObjectManager);
		// Rotated 180 degrees before drawing, so the batch stores the flipped image.
		saw.setRotation(180);
		spriteBatch.draw(saw);
		final Body sawBody = PhysicsFactory.createCircleBody(this.scene.mPhysicsWorld, saw,
                BodyDef.BodyType.StaticBody, wheelFixtureDef);
		sawBody.setUserData("glass");
		
		bodies.add(sawBody);


	}
	
	public void addBox(float x, float y) {
		ITextureRegion boxTexture = scene.getContext().getBoxTextureRegion();
		Sprite box = new Sprite(x, y, boxTexture, vertexBufferObjectManager);
		spriteBatch.draw(box);
		final Body boxBody = PhysicsFactory.createBoxBody(this.scene.mPhysicsWorld, box,
                BodyDef.BodyType.StaticBody, boxFixtureDef, 32.0f, 5, 5);
		boxBody.setUserData("box");
	
		bodies.add(boxBody);
	}
	
	public void addBoxes(float x, float y, int number) {
		ITextureRegion boxTexture = scene.getContext().getBoxTextureRegion();
		Sprite box = new Sprite(x, y, boxTexture, vertexBufferObjectManager);
		// One sprite is moved and drawn again for each tile, because the batch records its current
		// position at each draw; with number 3 and a box 64 px wide, tiles land at x, x+64 and
		// x+128.
		for (int i = 0; i < number; i++) {
			box.setPosition(i * box.getWidth() + x, y);
			spriteBatch.draw(box);
		}
		
		float width = number * box.getWidth();
		
		// A single body covers the whole row, inset 5 px at top and bottom, so for a 64 px tall
		// box it spans y+5 to y+59. The rectangle only sizes the body and is disposed straight
		// after.
		Rectangle rect = new Rectangle(x, y + 5, width, box.getHeight() - 10, vertexBufferObjectManager);
		final Body boxBody = PhysicsFactory.createBoxBody(this.scene.mPhysicsWorld, rect,
                BodyDef.BodyType.StaticBody, boxFixtureDef);
		rect.dispose();
		boxBody.setUserData("box");
		
		bodies.add(boxBody);
	}
	
	public void addWheel(float x, float y) {
		ITextureRegion wheelTexture = scene.getContext().getWheelTextureRegion();
		Sprite box = new Sprite(x, y, wheelTexture, vertexBufferObjectManager);
		spriteBatch.draw(box);
		final Body boxBody = PhysicsFactory.createBoxBody(this.scene.mPhysicsWorld, box,
                BodyDef.BodyType.StaticBody, wheelFixtureDef);
		boxBody.setUserData("wheel");
	
		bodies.add(boxBody);
	}
	
	public void addWheels(float x, float y, int number) {
		ITextureRegion wheelTexture = scene.getContext().getWheelTextureRegion();
		Sprite wheel = new Sprite(x, y, wheelTexture, vertexBufferObjectManager);
		for (int i = 0; i < number; i++) {
			wheel.setPosition(i * wheel.getWidth() + x, y);
			spriteBatch.draw(wheel);
		}
		
		float width = number * wheel.getWidth();
		
		// As in addBoxes, one body spans the whole row, but at the full wheel height with no
		// inset.
		Rectangle rect = new Rectangle(x, y, width, wheel.getHeight(), vertexBufferObjectManager);
		final Body boxBody = PhysicsFactory.createBoxBody(this.scene.mPhysicsWorld, rect,
                BodyDef.BodyType.StaticBody, wheelFixtureDef);
		rect.dispose();
		boxBody.setUserData("wheel");
		
		bodies.add(boxBody);
	}
	
	
	


	
	
	
	
}
