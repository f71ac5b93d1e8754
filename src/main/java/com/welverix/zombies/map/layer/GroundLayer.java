package com.welverix.zombies.map.layer;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.welverix.zombies.scene.game.GamePlayScene;

import java.util.ArrayList;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.batch.SpriteBatch;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Keeps static ground edges for physics and one sprite batch that draws the ground, gaps and
 * ledges.
 */
public class GroundLayer implements ILayer {
	
	private GamePlayScene scene;
	
	/**
	 * Width of the layer
	 */
	private float width;
	
	/**
	 * Arraylist of the edge body.
	 */
	private ArrayList<Body> groundEdges;

	private VertexBufferObjectManager vertexBufferObjectManager;
	
	
	private SpriteBatch groundSpriteBatch;
	
	

	/**
	 * Creates an empty ground layer, the width of this layer should be equal to the map width.
	 * @param scene the scene to which this layer layer is attached
	 * @param w the width of the ground layer
	 * @param maxGroundsOnLine groundlayer should always be capable of drawing all the ground tiles on that line, this helps by allocating the exact size
	 */
	public GroundLayer(GamePlayScene scene, float w, int maxGroundsOnLine) {
		
		this.scene = scene;
		width = w;
		groundEdges = new ArrayList<Body>();
		vertexBufferObjectManager = this.scene.getContext().getVertexBufferObjectManager();
		// The batch capacity is maxGroundsOnLine, and every draw in addGround and addGap takes one
		// slot.
		groundSpriteBatch = new SpriteBatch(scene.getContext().getWorldTexture(), maxGroundsOnLine, vertexBufferObjectManager);
	}
	
	
	public float getWidth() {
		// width is kept in pixels and returned in meters, so 2048 px gives 64 m.
		return (width / 32.0f);
	}

	/**
	 * Creates the object layout (by calculating the vertices (and adjacent vertices) that will be used).
	 */
	public void createLayer() {
		// Run this after all addGround and addGap calls, because the batch renders what was drawn
		// before submit.
		groundSpriteBatch.submit();
	}

	/**
	 * move the whole layer by distance, first it moves the physics and then the components.
	 * @param distance how much to translate the physics bodies
	 */
	public void move(float distance) {
		
		int size = groundEdges.size();
		for (int i = 0; i < size; i++) {
			Body groundB = groundEdges.get(i);
			float newPosX = groundB.getPosition().x + distance;
			float newPosY = groundB.getPosition().y;
			
			// The angle is reset to 0. The edges are created unrotated, so no rotation is lost.
			groundB.setTransform(newPosX, newPosY, 0);
		}
		
		
		// Bodies move in meters and the batch moves in pixels, at 32 px per meter.
		float distancePX = distance * 32.0f;
		groundSpriteBatch.setPosition(groundSpriteBatch.getX() + distancePX, groundSpriteBatch.getY());
		
	}
	
	/**
	 * Attaches the ground sprite batch to the scene.
	 */
	public void attach() {

		scene.attachChild(groundSpriteBatch);
	}

	/**
	 * Add a ground starting from x1 up to x2, this method uses the ground texture
	 * from Context.
	 * @param x1 x start position
	 * @param x2 x end position
	 */
	public void addGround(float x1, float x2) {
		
		/* Creating the ground edge */
		Body groundEdge = createEdge(BodyDef.BodyType.StaticBody, x1 / 32.0f, x2 / 32.0f, 12.25f, 1);
		// The edge sits at 12.25 m, which is 392 px, 8 px below the sprites' top at 384. The
		// "ground" tag marks it in user data.
		groundEdge.setUserData("ground");
		groundEdges.add(groundEdge);

		/* Add ground sprites from x1 to x2, as many full ground textures as fit */

		float groundWidth = 1024.0f;
		// This truncates, so 2500 px gives two 1024-px tiles covering 2048 px, and the remaining
		// 452 px get no sprite.
		int groundNo = (int) ((x2 - x1) / groundWidth);
		
		/*
		 * If x1 and x2 is smaller than the map width use a custom drawn texture, a portion of the ground
		 */
		if (groundNo == 0) {
			/* Getting a portion of ground and setting it on x1 and making sure is attached to the rest of the
			 * ground.
			 */
			ITextureRegion partialGround;
			// A stretch starting at or left of 0 takes the start of the ground texture, and any
			// other stretch takes its end.
			if (x1 <= 0)
				 partialGround = scene.getContext().getGroundPortion(x2 - x1);
			else 
				 partialGround = scene.getContext().getGroundPortionFromEnd(x2 - x1);
				
			Sprite groundSprite = new Sprite(x1, 384.0f, partialGround.getWidth(),
				partialGround.getHeight(), partialGround, vertexBufferObjectManager);
			
			groundSpriteBatch.draw(groundSprite);
			
		} else {
			/* Getting the standard ground texture region*/
			ITextureRegion groundTextureRegion =  scene.getContext().getGroundTextureRegion();
			
			for (int i = 0; i < groundNo; i++) {
				// draw all the ground texture that fits from x1 to x2
				Sprite groundSprite = new Sprite(x1 + i * groundWidth, 384.0f, groundWidth,
						groundTextureRegion.getHeight(), 
						groundTextureRegion, 
						vertexBufferObjectManager);

				groundSpriteBatch.draw(groundSprite);	

			}
		}
	}
	
	
	/**
	 * Creates an edge from start to end given the coordinates, the type of the edge body
	 * and its density (for matter reasons).
	 * @param type BodyType possible values are: BodyType.StaticBody, BodyType.KinematicBody and BodyType.DynamicBody
	 * @param startX where does the edge start
	 * @param endX where does the edge end
	 * @param height edge's y position
	 * @param density fixture density
	 * @return new Box2D Body
	 */
	private Body createEdge(BodyDef.BodyType type, float startX, float endX, float height, float density) {
		BodyDef boxBodyDef = new BodyDef();
		boxBodyDef.type = type;

		Body edgeBody = scene.mPhysicsWorld.createBody(boxBodyDef);

		PolygonShape boxPoly = new PolygonShape();
		boxPoly.setAsEdge(new Vector2(startX, height), new Vector2(endX, height));
		Fixture boxFixture = edgeBody.createFixture(boxPoly, density);
		boxFixture.setFriction(0.2f);
		
		// The fixture keeps its own copy of the shape, so the native shape can be freed here.
		boxPoly.dispose();

		return edgeBody;

	}
	
	
	/**
	 * Adds a gap starting from x1 and ending in x2. (As one would expect).
	 * For every 64 1 gap texture and 2 ledges.
	 * 
	 * Ledges:	  x1                  x2	
	 * 		 ___________ _________.______
	 *      (______________________)________
	 *       
	 * /--------------- map width --------------/
	 * @param x1 where does the whole ledge/gap start
	 * @param x2 where does the whole ledge/gap end
	 */
	public void addGap(float x1, float x2) {
		ITextureRegion gapCenterTextureRegion = scene.getContext().getGapCenterTextureRegion();
		// This truncates, so 200 px gives three 64-px center tiles covering 192 px.
		int nr = (int) ((x2 - x1) / 64);
		
		
		/* Draw the center sprites */
		for (int i = 0; i < nr; i++) {
			Sprite gap = new Sprite(i * 64 + x1, 384.0f, gapCenterTextureRegion, 
					vertexBufferObjectManager);
			groundSpriteBatch.draw(gap);
		}
		
		ITextureRegion gapLeftTextureRegion = scene.getContext().getGapLeftTextureRegion();
		ITextureRegion gapRightTextureRegion = scene.getContext().getGapRightTextureRegion();

		/* Draw the ledge sprites */
		Sprite left = new Sprite(x1 - 24, 384.0f, gapLeftTextureRegion, 
				vertexBufferObjectManager);
		Sprite right = new Sprite(x2, 384.0f, gapRightTextureRegion, 
				vertexBufferObjectManager);
		// The left ledge starts 24 px before x1 and the right ledge starts at x2, framing the
		// center tiles.
		groundSpriteBatch.draw(left);
		groundSpriteBatch.draw(right);
	}

}
