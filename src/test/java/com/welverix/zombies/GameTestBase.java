package com.welverix.zombies;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.welverix.zombies.map.Segment;
import com.welverix.zombies.map.SegmentManager;
import com.welverix.zombies.map.element.Element;
import com.welverix.zombies.map.element.IElement;
import com.welverix.zombies.map.element.Type;
import com.welverix.zombies.scene.game.GameScene;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Starts RunnerActivity as the launcher does and drives it with frames and touches.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-mdpi")
public abstract class GameTestBase {

	protected RunnerActivity activity;
	private View view;

	@Before
	public void startActivity() {
		activity = Robolectric.buildActivity(RunnerActivity.class).setup().get();
		view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Runs the engine's frames for pMillis of game time. */
	protected void run(long pMillis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(pMillis));
	}

	protected void touch(int pAction, float pX, float pY) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, pAction, pX, pY, 0));
	}

	protected void tap(float pX, float pY) {
		touch(MotionEvent.ACTION_DOWN, pX, pY);
		touch(MotionEvent.ACTION_UP, pX, pY);
	}

	protected Entity scene() {
		return activity.getEngine().getScene();
	}

	/** Taps item pLevel of the level select that shows; items are 128 wide, 64 apart. */
	protected GameScene startLevel(int pLevel) {
		tap(128 + pLevel * 192, 240);
		return (GameScene) scene();
	}

	@SuppressWarnings("unchecked")
	protected static <T> T field(Object pObject, String pName) {
		try {
			Field field = pObject.getClass().getDeclaredField(pName);
			field.setAccessible(true);
			return (T) field.get(pObject);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	protected static SegmentManager segments(GameScene pScene) {
		return field(pScene, "mSegmentManager");
	}

	/** Places one element of pType at scene x pX through a segment, as the map does, and returns it. */
	@SuppressWarnings("unchecked")
	protected static <T> T place(GameScene pScene, Type pType, float pX, float pY) {
		SegmentManager manager = segments(pScene);
		Segment segment = new Segment(0, 1, 64, manager);
		segment.addElement(new Element(0, pY, pType));
		segment.setX(pX);
		segment.createElements();
		ArrayList<IElement> items = field(manager.spriteElementPool, "mUnrecycledItems");
		if (items.get(items.size() - 1).getType() != pType) {
			items = field(manager.animatedSpriteElementPool, "mUnrecycledItems");
		}
		return (T) items.get(items.size() - 1);
	}

	/** The finish flag sprite, if the scene shows one. */
	protected Sprite flag(GameScene pScene) {
		for (int i = 0; i < pScene.getChildCount(); i++) {
			Entity child = pScene.getChildByIndex(i);
			if (child instanceof Sprite && ((Sprite) child).getTextureRegion() == activity.getFinishFlagTextureRegion()) {
				return (Sprite) child;
			}
		}
		return null;
	}
}
