/*
 * Checks how each kind of enemy reacts as the player runs toward it: zombies turn, birds drop
 * anvils, a hand slaps, a barrel rolls and a hanged zombie hangs under its crane. It also checks
 * that every listed type dies, with or without an explosion. Each test starts level 0, runs 200 ms
 * so the player is moving, then places enemies ahead with place and advances time with run.
 */
package com.welverix.zombies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.welverix.zombies.map.element.Barrel;
import com.welverix.zombies.map.element.Bird;
import com.welverix.zombies.map.element.Enemy;
import com.welverix.zombies.map.element.Hand;
import com.welverix.zombies.map.element.HangedZombie;
import com.welverix.zombies.map.element.IEnemyElement;
import com.welverix.zombies.map.element.Type;
import com.welverix.zombies.scene.game.GameScene;

import java.util.List;

import org.andengine.util.adt.pool.GenericPool;
import org.junit.Test;

public class EnemyTest extends GameTestBase {

	private GameScene game;

	private float playerX() {
		return game.getPlayer().getX();
	}

	@Test
	public void zombiesTurnWithin400Pixels() {
		game = startLevel(0);
		run(200);
		for (Type type : new Type[] { Type.ENEMY, Type.SMALL_ENEMY }) {
			// The zombie starts 600 px ahead, outside the 400 px turning range. Tile 0 is checked
			// before it comes within range, and tile 1 after.
			Enemy zombie = place(game, type, playerX() + 600, type == Type.ENEMY ? 256 : 320);
			run(100);
			assertEquals(0, zombie.getCurrentTileIndex());
			run(1000);
			assertTrue(zombie.getX() - playerX() < 400);
			assertEquals(type + " turned", 1, zombie.getCurrentTileIndex());
			zombie.die();
		}
	}

	@Test
	public void birdsDropTheirAnvilsByType() {
		game = startLevel(0);
		run(200);
		// BIRD starts 300 px ahead, BIRD_BEFORE 700 and BIRD_AFTER 800. After 1400 ms more, only
		// BIRD_BEFORE should have dropped its anvil by more than 50 px.
		Bird bird = place(game, Type.BIRD, playerX() + 300, 100);
		Bird before = place(game, Type.BIRD_BEFORE, playerX() + 700, 100);
		Bird after = place(game, Type.BIRD_AFTER, playerX() + 800, 100);
		run(100);
		float hangingY = bird.getAnvilSprite().getY();
		assertEquals(hangingY, before.getAnvilSprite().getY(), 5);
		run(1400);
		assertEquals("BIRD never drops by itself", hangingY, bird.getAnvilSprite().getY(), 2);
		assertTrue("BIRD_BEFORE dropped within 500 px", before.getAnvilSprite().getY() > hangingY + 50);
		assertEquals("BIRD_AFTER waits", hangingY, after.getAnvilSprite().getY(), 2);
		// Steps 50 ms at a time until the player is within 10 px of BIRD_AFTER, then allows 600 ms
		// for its anvil to fall.
		while (after.getX() - playerX() >= 10) {
			run(50);
		}
		run(600);
		assertTrue("BIRD_AFTER dropped within 10 px", after.getAnvilSprite().getY() > hangingY + 50);
		assertFalse("the bird flies off after its drop", after.isVisible());
	}

	@Test
	public void handSlapsWithin144PixelsAndBarrelRollsWithin600() {
		game = startLevel(0);
		run(200);
		Hand hand = place(game, Type.HAND, playerX() + 400, 300);
		Barrel barrel = place(game, Type.BARREL, playerX() + 800, 300);
		run(600);
		assertFalse(hand.isAnimationRunning());
		// A horizontal speed within 0.5 of zero means the barrel is not rolling yet. Below -5
		// later means it rolls toward smaller x, where the player is.
		assertEquals(0, barrel.getBody().getLinearVelocity().x, 0.5);
		run(500);
		assertTrue(hand.getX() - playerX() < 144);
		assertTrue("slaps", hand.isAnimationRunning());
		assertTrue(barrel.getX() - playerX() < 600);
		assertTrue("rolls at the player", barrel.getBody().getLinearVelocity().x < -5);
	}

	@Test
	public void hangedZombieSwingsFromItsCrane() {
		game = startLevel(0);
		run(200);
		HangedZombie hanged = place(game, Type.HANGED, playerX() + 500, 40);
		run(1000);
		assertSame(game, hanged.getCraneSprite().getParent());
		// The magnet's x is taken as 8 px right of the crane sprite's centre, and the zombie's
		// centre must be within 20 px of it.
		float magnetX = hanged.getCraneSprite().getX() + 8 + hanged.getCraneSprite().getWidth() * 0.5f;
		assertEquals("hangs below the magnet", magnetX, hanged.getX() + hanged.getWidth() * 0.5f, 20);
		assertTrue(hanged.getY() < 200);
	}

	@Test
	public void everyRegisteredEnemyCanBeKilled() {
		game = startLevel(0);
		run(200);
		Type[] types = { Type.ENEMY, Type.SMALL_ENEMY, Type.HANGED, Type.BIRD, Type.BIRD_BEFORE, Type.BIRD_AFTER, Type.BARREL };
		// Reads private GameScene fields by reflection, so renaming mCollidables or mExplosionPool
		// breaks this test.
		List<IEnemyElement> collidables = field(game, "mCollidables");
		GenericPool<?> explosions = field(game, "mExplosionPool");
		for (Type type : types) {
			// No time passes inside this loop, so each enemy is killed right after it is placed.
			IEnemyElement enemy = place(game, type, playerX() + 2000, 100);
			assertTrue(type + " registered", collidables.contains(enemy));
			int playing = explosions.getUnrecycledItemCount();
			enemy.die();
			if (type == Type.HANGED) {
				assertEquals("a dead hanged zombie shows tile 1", 1, ((HangedZombie) enemy).getCurrentTileIndex());
			} else if (enemy instanceof Bird) {
				assertEquals("a dead bird drops", 4, ((Bird) enemy).getCurrentTileIndex());
			} else {
				assertTrue(type + " dead", enemy.isDead());
			}
			// Every type except BARREL adds one unrecycled explosion; a barrel's death leaves the
			// count unchanged.
			assertEquals(type + " explodes", type == Type.BARREL ? playing : playing + 1, explosions.getUnrecycledItemCount());
		}
	}
}
