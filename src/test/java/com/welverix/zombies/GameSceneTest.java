/*
 * Plays level 0 and checks the player's run. It covers standing height, the camera following,
 * jumping only from the ground, one count per pick-up, and restarts after deadly elements. It also
 * checks that enemies kill from the side but die from above, that boxes block, and that gaps are
 * fallen into. GameScene's private counters and pools are read through field.
 */
package com.welverix.zombies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welverix.zombies.map.element.Enemy;
import com.welverix.zombies.map.element.Type;
import com.welverix.zombies.scene.game.GameScene;
import com.welverix.zombies.scene.game.Player;

import org.andengine.util.adt.pool.GenericPool;
import org.junit.Test;

public class GameSceneTest extends GameTestBase {

	@Test
	public void playerRunsLandsAndJumpsOnATouchWhileStanding() {
		GameScene game = startLevel(0);
		Player player = game.getPlayer();
		run(1000);
		assertTrue(player.getX() > 200);
		// On level 0 the player should settle at y 296, within 2 px, with the camera centre 250 px
		// ahead of it.
		assertEquals("stands on the ground", 296, player.getY(), 2);
		assertEquals("the camera follows", player.getX() + 250, activity.getEngine().getCamera().getCenterX(), 10);

		tap(400, 240);
		run(150);
		assertTrue("jumps", player.getY() < 270);
		float fallingSpeed = player.getBody().getLinearVelocity().y;
		// A second tap in the air must leave the vertical velocity unchanged to within 0.01.
		tap(400, 240);
		assertEquals("no jump in the air", fallingSpeed, player.getBody().getLinearVelocity().y, 0.01);
	}

	@Test
	public void eachPickUpCountsOnceWithThePickUpAnimation() {
		GameScene game = startLevel(0);
		run(3000);
		// Expects exactly one of each after 3000 ms, so a pick-up counted twice or not at all
		// fails here.
		assertEquals(1, (int) field(game, "mNuts"));
		assertEquals(1, (int) field(game, "mBolts"));
		assertEquals(1, (int) field(game, "mEnergy"));
		assertEquals("the animations went back to the pool", 0, ((GenericPool<?>) game.mCollectedAnimationPool).getUnrecycledItemCount());
	}

	@Test
	public void deadlyTouchesRestartTheLevelWithCountsAtZero() {
		GameScene game = startLevel(0);
		// SAW runs twice to check a second restart after the counts have gone back to zero. HAND
		// is placed at y 300, the others at 328.
		for (Type deadly : new Type[] { Type.SAW, Type.GLASS, Type.HAND, Type.SAW }) {
			run(3000);
			assertEquals(1, (int) field(game, "mNuts"));
			float x = game.getPlayer().getX();
			place(game, deadly, x + 100, deadly == Type.HAND ? 300 : 328);
			assertTrue(deadly + " restarts", restartsWithin(game, 1000));
			assertEquals(0, (int) field(game, "mNuts"));
		}
	}

	@Test
	public void anEnemyKillsFromTheSideAndDiesFromAbove() {
		GameScene game = startLevel(0);
		run(500);
		float x = game.getPlayer().getX();
		place(game, Type.ENEMY, x + 150, 256);
		assertTrue("met from the side", restartsWithin(game, 1000));

		run(500);
		x = game.getPlayer().getX();
		Enemy enemy = place(game, Type.ENEMY, x + 300, 256);
		run(500);
		// Puts the player 30 px left of the enemy, at y 160, above the enemy's placed y of 256, so
		// it meets the enemy from above.
		game.getPlayer().moveTo(enemy.getX() - 30, 160);
		run(300);
		assertTrue(enemy.isDead());
		assertEquals("the explosion plays", 1, ((GenericPool<?>) field(game, "mExplosionPool")).getUnrecycledItemCount());
		assertTrue("the run goes on", game.getPlayer().getX() > x);
		run(1000);
		assertEquals(0, ((GenericPool<?>) field(game, "mExplosionPool")).getUnrecycledItemCount());
	}

	/** Runs until the player is set back to the start, for at most pMillis. */
	private boolean restartsWithin(GameScene pGame, long pMillis) {
		// A drop in x across one 50 ms step counts as a restart; with pMillis of 1000 that allows
		// at most 20 steps.
		for (long t = 0; t < pMillis; t += 50) {
			float x = pGame.getPlayer().getX();
			run(50);
			if (pGame.getPlayer().getX() < x) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void boxesBlockAndGapsAreFallenThrough() {
		GameScene game = startLevel(0);
		run(500);
		float x = game.getPlayer().getX();
		place(game, Type.BOX, x + 200, 328);
		run(2000);
		assertTrue(game.getPlayer().getX() > x);
		assertTrue(game.getPlayer().getX() < x + 200);

		segments(game).clear();
		// A range of 2 to 2 loads only endless segment 2, and the test expects the player to fall
		// into its gap.
		segments(game).loadSegments("endless", 2, 2);
		game.reset();
		x = -1;
		float lowest = 0;
		// Stops after 80 steps of 100 ms or as soon as x goes down, which marks a restart. The
		// deepest y seen must pass 400.
		for (int i = 0; i < 80 && game.getPlayer().getX() >= x; i++) {
			x = game.getPlayer().getX();
			lowest = Math.max(lowest, game.getPlayer().getY());
			run(100);
		}
		assertTrue("fell into the gap", lowest > 400);
		assertFalse("and started again", game.getPlayer().getX() >= x);
	}
}
