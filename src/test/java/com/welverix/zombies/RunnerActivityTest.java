/*
 * Checks the flow through RunnerActivity's scenes: the first level select, dragging and tapping
 * its row, moving from chapter to chapter up to endless mode, and restarting after a death beyond
 * the finish flag. Levels are finished by moving the player straight past the level's length
 * instead of running there.
 */
package com.welverix.zombies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.welverix.zombies.scene.LevelSelectScene1;
import com.welverix.zombies.scene.LevelSelectScene2;
import com.welverix.zombies.scene.LevelSelectScene3;
import com.welverix.zombies.scene.game.GameScene;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RunnerActivityTest extends GameTestBase {

	@Test
	public void startShowsChapterOneLevelSelect() {
		run(100);
		assertTrue(scene() instanceof LevelSelectScene1);
	}

	@Test
	public void dragScrollsTheRowAndATapChoosesTheItemUnderIt() {
		Entity menu = scene();
		Entity row = menu.getChildByIndex(0);
		touch(MotionEvent.ACTION_DOWN, 400, 240);
		touch(MotionEvent.ACTION_MOVE, 350, 240);
		touch(MotionEvent.ACTION_MOVE, 300, 240);
		touch(MotionEvent.ACTION_UP, 300, 240);
		// Two moves of -50 scroll the row by -100. The 100 px travelled is above the 10 px tap
		// slop, so the release chooses nothing.
		assertEquals(-100, row.getX(), 0.01);
		assertSame("a drag chooses nothing", menu, scene());

		tap(700, 40);
		assertSame("a tap beside every item does nothing", menu, scene());

		// The first item begins at x 64 and the row has moved -100. If the item is 128 wide, it
		// spans -36 to 92, so x 28 lands on it.
		tap(128 - 100, 240);
		assertTrue(scene() instanceof GameScene);
		run(500);
		assertTrue(((GameScene) scene()).getPlayer().getX() > 50);
	}

	@Test
	public void finishedLevelsLeadThroughTheChaptersToEndlessMode() {
		GameScene game = startLevel(0);
		runToFlag(game);
		assertTrue(ShadowToast.getTextOfLatestToast().matches("Nuts: \\d+  Bolts: \\d+  Energy: \\d+"));
		assertTrue(scene() instanceof LevelSelectScene1);

		// Finishing item 2 should show the next chapter's select. After chapter 3 the same
		// GameScene should stay on in endless mode.
		runToFlag(startLevel(2));
		assertTrue(scene() instanceof LevelSelectScene2);
		runToFlag(startLevel(2));
		assertTrue(scene() instanceof LevelSelectScene3);
		runToFlag(startLevel(2));
		assertSame("after chapter 3 the game runs on", game, scene());
		assertTrue(segments(game).endless);
		// Nine jumps of 1000 px, each followed by 100 ms, must never show a flag.
		for (float x = 1000; x < 10000; x += 1000) {
			game.getPlayer().moveTo(x, 250);
			run(100);
			assertNull("no flag in endless mode", flag(game));
		}
	}

	@Test
	public void deathAfterTheFlagRestartsWithoutIt() {
		GameScene game = startLevel(0);
		// Done twice: falling to y 500 beyond the flag must remove the flag and put the player
		// back below x 100. Moving to the old finish spot afterwards must not leave the scene.
		for (int i = 0; i < 2; i++) {
			Sprite flag = showFlag(game);
			game.getPlayer().moveTo(flag.getX() + 200, 500);
			run(100);
			assertNull(flag(game));
			assertTrue(game.getPlayer().getX() < 100);
			game.getPlayer().moveTo(flag.getX() + 200, 250);
			run(200);
			assertSame("the old finish sensor is gone", game, scene());
			game.reset();
		}
		runToFlag(game);
		assertTrue(scene() instanceof LevelSelectScene1);
	}

	/** Puts the player past the level's length until the flag shows; a death there starts again. */
	private Sprite showFlag(GameScene pGame) {
		// Tries x from 4200 to 5700 in 300 px steps, and the flag must appear somewhere in that
		// range.
		for (float x = 4200; x < 6000; x += 300) {
			pGame.getPlayer().moveTo(x, 250);
			run(100);
			if (flag(pGame) != null) {
				return flag(pGame);
			}
		}
		throw new AssertionError("no flag");
	}

	/** Runs past the level's length and into the finish sensor beside the flag. */
	private void runToFlag(GameScene pGame) {
		pGame.getPlayer().moveTo(showFlag(pGame).getX() + 200, 250);
		run(200);
	}
}
