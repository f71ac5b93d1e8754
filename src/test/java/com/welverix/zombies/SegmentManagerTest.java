/*
 * Checks SegmentManager through a running GameScene. Segments must join end to end after the start
 * segment, passed elements must go back to their pools and be reused, and a missing segment file
 * must be logged while the other files still load. Private lists are read through field.
 */
package com.welverix.zombies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welverix.zombies.map.Segment;
import com.welverix.zombies.map.SegmentManager;
import com.welverix.zombies.map.element.IElement;
import com.welverix.zombies.map.element.PhysicsSpriteElement;
import com.welverix.zombies.map.element.Type;
import com.welverix.zombies.scene.game.GameScene;

import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.shape.RectangularShape;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class SegmentManagerTest extends GameTestBase {

	@Test
	public void levelSegmentsFollowTheStartSegmentEndToEnd() {
		GameScene game = startLevel(0);
		game.loadEndless();
		run(100);
		SegmentManager manager = segments(game);
		List<Segment> onScene = field(manager, "segmentsOnSceneList");
		Segment start = field(manager, "startSegment");
		// The start segment sits at x -320, and the first listed segment starts exactly where it
		// ends.
		assertEquals(-320, start.getX(), 0);
		assertEquals(start.getMaxX(), onScene.get(0).getX(), 0);
		assertTrue(groundAt(game, -320));
		// Five times, the player is put 10 px into the last segment. After one 50 ms step, the new
		// last segment must start at the old end and have ground at its x.
		for (int i = 1; i < 6; i++) {
			float end = onScene.get(onScene.size() - 1).getMaxX();
			game.getPlayer().moveTo(onScene.get(onScene.size() - 1).getX() + 10, 250);
			run(50);
			Segment last = onScene.get(onScene.size() - 1);
			assertEquals("end to end", end, last.getX(), 0);
			assertTrue("elements at the segment's x plus their own", groundAt(game, last.getX()));
		}
	}

	@Test
	public void passedElementsGoBackToTheirPoolsAndAreReused() {
		GameScene game = startLevel(0);
		game.loadEndless();
		run(100);
		int children = game.getChildCount();
		for (float x = 1000; x < 30000; x += 700) {
			game.getPlayer().moveTo(x, 250);
			// After a death the segments catch up with the player one a frame.
			run(400);
			float playerX = game.getPlayer().getX();
			for (int i = 0; i < game.getChildCount(); i++) {
				Entity child = game.getChildByIndex(i);
				// Barrels are left out. Every other active element must end no more than 310 px
				// behind the player, which is 10 px of slack over the 300 px rule.
				if (child instanceof IElement && ((IElement) child).isActive() && ((IElement) child).getType() != Type.BARREL) {
					assertFalse("recycled 300 px behind the player", ((RectangularShape) child).getMaxX() < playerX - 310);
				}
			}
		}
		// The loop makes 42 moves over 29000 px. Staying under 120 extra children shows that
		// elements come from the pools instead of being added fresh.
		assertTrue("pooled elements are reused", game.getChildCount() < children + 120);
	}

	@Test
	public void aMissingSegmentFileIsLoggedAndTheOthersLoad() {
		GameScene game = startLevel(0);
		SegmentManager manager = segments(game);
		manager.clear();
		// Files 3 to 5 are requested and only two load, so one is missing. Its exception is
		// expected in the AndEngine log.
		manager.loadSegments("chapter1", 3, 5);
		assertEquals(2, ((List<?>) field(manager, "allSegments")).size());
		assertTrue(ShadowLog.getLogsForTag("AndEngine").stream().anyMatch(log -> log.throwable != null));
		game.reset();
		run(500);
		assertTrue(game.getPlayer().getX() > 50);
	}

	/** Whether a ground element of the scene begins at pX. */
	private static boolean groundAt(GameScene pScene, float pX) {
		for (int i = 0; i < pScene.getChildCount(); i++) {
			Entity child = pScene.getChildByIndex(i);
			// Any active PhysicsSpriteElement counts as ground here, and its x must match within
			// 0.01.
			if (child instanceof PhysicsSpriteElement && ((PhysicsSpriteElement) child).isActive() && Math.abs(child.getX() - pX) < 0.01) {
				return true;
			}
		}
		return false;
	}
}
