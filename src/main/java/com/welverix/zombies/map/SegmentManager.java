/*
 * Builds a scrolling level from segment layouts read as XML files from the "segments/" asset
 * folder. It keeps a start segment and places randomly chosen loaded segments one after another as
 * the player moves right. The scene must call initSegments first, then a loadSegments variant to
 * fill allSegments, before onUpdate runs. Each frame, recycle feeds the player's x to both element
 * pools, appends a segment when needed and drops segments left behind. addFinishSegment closes the
 * track with a flag and a sensor body, and reset puts everything back to the start segment.
 */
package com.welverix.zombies.map;

import android.content.res.AssetManager;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.welverix.zombies.map.element.AnimatedSpriteElementPool;
import com.welverix.zombies.map.element.Element;
import com.welverix.zombies.map.element.SpriteElementPool;
import com.welverix.zombies.map.element.Type;
import com.welverix.zombies.scene.game.GameScene;
import com.welverix.zombies.util.XMLLevelSegmentsHandler;
import com.welverix.zombies.util.XMLSegmentHandler;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.StreamUtils;
import org.andengine.util.adt.list.SmartList;
import org.andengine.util.debug.Debug;
import org.andengine.util.math.MathUtils;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class SegmentManager implements IUpdateHandler {
	
	private GameScene scene;
	public SpriteElementPool spriteElementPool;
	public AnimatedSpriteElementPool animatedSpriteElementPool;
	/**
	 * Left edge given to the start segment, both when it is first created and on every reset.
	 */
	private float start;
	
	//List stores all segments of level
	private SmartList<Segment> allSegments;
	/**
	 * Loaded once by initSegments and rebuilt in place by reset; recycle reads its right edge to
	 * place the first random segment.
	 */
	private Segment startSegment;
	
	//List stores only current segments on scene
	private SmartList<Segment> segmentsOnSceneList;
	
	public boolean endless;
	
	//Data from levelSegments.xml
	private ArrayList<LevelSegments> levelSegments = new ArrayList<LevelSegments>();
	
	private boolean gameOver;
	/**
	 * Created by addFinishSegment; reset removes both of these and sets them back to null.
	 */
	private Sprite finishFlag;
	private Body finishSensor;
	
	public SegmentManager(final GameScene pScene) {
		
		this.scene = pScene;
		this.segmentsOnSceneList = new SmartList<Segment>();
		this.allSegments = new SmartList<Segment>(24);
		this.start = -320;
		this.gameOver = false;
		this.endless = false;
		this.spriteElementPool = new SpriteElementPool(this.scene.getPhysicsWorld(), this.scene.getContext(), this.scene);
		this.animatedSpriteElementPool = new AnimatedSpriteElementPool(this.scene.getPhysicsWorld(), this.scene.getContext(), this.scene);
	}
	
	public GameScene getScene() {
		return this.scene;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {	
		// The index range covers all of allSegments, so any loaded segment may be picked next.
		recycle(0,this.allSegments.size()-1);
	}

	@Override
	public void reset() {
		this.spriteElementPool.recycleAll();
		this.animatedSpriteElementPool.recycleAll();
		this.segmentsOnSceneList.clear();
		
		// Pools are emptied first, so the start segment rebuilds its elements from a clean state.
		this.startSegment.setX(this.start);
		this.startSegment.createElements();
		
		this.gameOver = false;
		// The body and sprite are removed on the update thread so the physics world is not changed
		// while it steps. Nulling both fields means a second reset does nothing more.
		this.scene.getContext().runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				if(finishSensor != null) {
					scene.getPhysicsWorld().destroyBody(finishSensor);
					finishSensor = null;
				}
				if(finishFlag != null) {
					finishFlag.detachSelf();
					finishFlag = null;
				}
			}});
	}
	
	public void initSegments() {
		try {
			// Resolves to the asset "segments/endless/segment0.xml". An IOException is only
			// logged, which leaves startSegment null.
			this.startSegment = loadSegmentFromAsset(this.scene.getContext().getAssets(), "endless/segment0.xml");
			this.startSegment.setX(this.start);
			this.startSegment.createElements();
			
		} catch (IOException e) {
			Debug.e(e);
		}
	}
	
	public void loadSegment(String pChapter, int level) {
		try {
			// For example, chapter "chapter1" and level 4 load "segments/chapter1/segment4.xml". A
			// segment is appended only if open succeeds; a parse failure adds null.
			final Segment segment = loadSegmentFromAsset(this.scene.getContext().getAssets(), pChapter + "/" + "segment" + level + ".xml");
			this.allSegments.add(segment);
		} catch (IOException e) {
			Debug.e(e);
		}
	}
	
	public void loadSegments(String pChapter,int from,int to) {
		// Both bounds are inclusive, so from 1 to 3 loads three files.
		for(int i = from; i<=to; i++) {
			loadSegment(pChapter, i);
		}
	}
	
	/**
	 * Reads the level's segment ID list from "segments/chapterN/levelSegments.xml". For chapter 2
	 * and level 3, each listed ID k then loads "segments/chapter2/segmentk.xml".
	 */
	public void loadSegments(int pChapter, int pLevel) {
		try {
			levelSegments = loadLevelSegmentsFromAsset(this.scene.getContext().getAssets(), "chapter"+pChapter+"/"+"levelSegments.xml");
		} catch (IOException e) {
			Debug.e(e);
		}
		LevelSegments lvlSgm = getLevelSegmentsByID(pLevel);
		int[] segmentIDs = lvlSgm.getSegments();
		for(int i= 0;i < segmentIDs.length;i++) {
			loadSegment("chapter"+pChapter, segmentIDs[i]);
		}
	}
	
	private void recycle(int from, int to) {
		// The player's x drives pool updates, segment placement and removal of old segments.
		float x = this.scene.getPlayer().getX();
		this.spriteElementPool.onUpdate(x);
		this.animatedSpriteElementPool.onUpdate(x);
		// The first random segment starts where the start segment ends.
		if(this.segmentsOnSceneList.isEmpty()) {	
			Segment s = this.allSegments.get(MathUtils.random(from,to));
			s.setX(this.startSegment.getMaxX());
			s.createElements();
			this.segmentsOnSceneList.add(s);
		} else if(this.segmentsOnSceneList.getLast().getX() < x) {
			Segment s = allSegments.get(MathUtils.random(from,to));
			try {
				s.setX(this.segmentsOnSceneList.getLast().getMaxX());
			} catch (Exception e) {
				System.out.println("DFs");
			}
			s.createElements();
			this.segmentsOnSceneList.add(s);
		}
		
		for(final Iterator<Segment> it = this.segmentsOnSceneList.iterator(); it.hasNext();) {
			Segment currentSegment = it.next();	
		// A segment is removed only when a later one follows it, so the newest segment stays even
		// after the player passes it.
		if(currentSegment.getMaxX() < x &&it.hasNext()) {
				it.remove();
				}
		}
	}
	
	public void addFinishSegment() {
		final Segment finishSegment = new Segment(99, 1, 2048, this);
		finishSegment.addElement(new Element(	0, 	384, 1024, 	0, Type.GROUND));
		finishSegment.addElement(new Element(	1024, 	384, 1024, 	0, Type.GROUND));
		// Placed after the newest on-scene segment, so at least one segment must already be on
		// scene.
		finishSegment.setX(this.segmentsOnSceneList.getLast().getMaxX());
		finishSegment.createElements();
		this.segmentsOnSceneList.add(finishSegment);
		
		final ITextureRegion flag = this.scene.getContext().getFinishFlagTextureRegion();
		this.finishFlag = new Sprite(0,0,flag,this.scene.getContext().getVertexBufferObjectManager());
		this.scene.attachChild(this.finishFlag);
		
		// Used only as a size template for the sensor body: 400 wide, 480 high, starting 300 to
		// the right of the finish segment's left edge. It is disposed once the body exists.
		final Rectangle finishArea = new Rectangle(
				finishSegment.getX()+300, 0, 400, 480,
				this.scene.getContext().getVertexBufferObjectManager());
		
		final float flagX = finishSegment.getX()+150;
		// Puts the flag's bottom 8 below y 384, the top of the ground elements. For a flag 100
		// high, y is 292.
		final float flagY = 384-this.finishFlag.getHeight()+8;
		
		this.finishFlag.setPosition(flagX,flagY);
		
		// The last argument makes the fixture a sensor. The body then reports contacts without
		// colliding, and its "finish" user data lets contact code recognise it.
		final FixtureDef fixtureFlag = PhysicsFactory.createFixtureDef(0.1f, 0.01f, 0.01f,true);
		this.finishSensor = PhysicsFactory.createBoxBody(this.scene.getPhysicsWorld(), finishArea, BodyDef.BodyType.StaticBody, fixtureFlag);
		this.finishSensor.setUserData("finish");
		finishArea.dispose();
		this.gameOver = true;
	}
	
	private ArrayList<LevelSegments> loadLevelSegmentsFromAsset(final AssetManager pAssetManager, final String pAssetPath) throws IOException {
		// Asset paths are relative to the "segments/" folder.
		return loadLevelSegmentsFromStream(pAssetManager.open("segments/" + pAssetPath));
	}
	
	private ArrayList<LevelSegments> loadLevelSegmentsFromStream(final InputStream pInputStream) throws IOException {
		try {
			try {
				final SAXParserFactory spf = SAXParserFactory.newInstance();
				final SAXParser sp = spf.newSAXParser();
				final XMLReader xr = sp.getXMLReader();
				final XMLLevelSegmentsHandler lvlHandler = new XMLLevelSegmentsHandler();
				xr.setContentHandler(lvlHandler);
				final InputSource inputSource = new InputSource(new BufferedInputStream(pInputStream));
				xr.parse(inputSource);
				// Parse errors are logged and give null. The stream is closed in every case, and
				// IOException passes to the caller.
				return lvlHandler.getLevelSegments();

			} catch (SAXException se) {
				Debug.e(se);
			} catch (ParserConfigurationException pe) {
				Debug.e(pe);
			} 
			return null;
		} finally {
			StreamUtils.close(pInputStream); 
		}
	}
	
	/**
	 * Returns the first entry whose level ID matches, or logs and returns null when none does.
	 */
	private LevelSegments getLevelSegmentsByID(final int pId) {
		for (LevelSegments lvl : this.levelSegments) {
			if (lvl.getLevelID() == pId) {
				return lvl;
			}

		}
		Debug.e("LevelSegments not found !");
		return null;
	}
	
	public Segment loadSegmentFromAsset(final AssetManager pAssetManager, final String pAssetPath) throws IOException {
		return loadSegmentFromStream(pAssetManager.open("segments/" + pAssetPath));
	}
	
	public Segment loadSegmentFromStream(final InputStream pInputStream) throws IOException {
		try {
			try {
				final SAXParserFactory spf = SAXParserFactory.newInstance();
				final SAXParser sp = spf.newSAXParser();
				final XMLReader xr = sp.getXMLReader();
				final XMLSegmentHandler segHandler = new XMLSegmentHandler(this);
				xr.setContentHandler(segHandler);
				final InputSource inputSource = new InputSource(new BufferedInputStream(pInputStream));
				xr.parse(inputSource);
				return segHandler.getSegment();
			} catch (SAXException se) {
				Debug.e(se);
			} catch (ParserConfigurationException pe) {
				Debug.e(pe);
			} 
			return null;
		} finally {
			StreamUtils.close(pInputStream); 
		}
	}
	
	/**
	 * Empties the segment lists and level data, but leaves the pools, start segment and finish
	 * objects as they are.
	 */
	public void clear() {
		this.allSegments.clear();
		this.segmentsOnSceneList.clear();
		this.levelSegments.clear();
	}
}
