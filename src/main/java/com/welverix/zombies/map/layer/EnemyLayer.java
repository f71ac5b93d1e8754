/*
 * Collects enemies of several kinds, building each from a position and the scene, and forwards
 * move and attach to every enemy in the order added. Each add method also registers the new enemy
 * with the scene as a collidable, except addBuriedEnemy, which only stores it. The layer keeps no
 * sprites of its own; drawing and placement are left to each enemy's own attach and move.
 */
package com.welverix.zombies.map.layer;

import com.welverix.zombies.map.layer.enemy.Barrel;
import com.welverix.zombies.map.layer.enemy.BuriedEnemy;
import com.welverix.zombies.map.layer.enemy.FlyingEnemy;
import com.welverix.zombies.map.layer.enemy.HangingEnemy;
import com.welverix.zombies.map.layer.enemy.IEnemy;
import com.welverix.zombies.map.layer.enemy.NormalEnemy;
import com.welverix.zombies.map.layer.enemy.SmallEnemy;
import com.welverix.zombies.scene.game.GamePlayScene;

import java.util.ArrayList;

public class EnemyLayer implements ILayer {
	
	private GamePlayScene scene;
	
	
	/**
	 * Enemies in insertion order; move and attach loop over this list by index.
	 */
	private ArrayList<IEnemy> enemies;
	
	
	
	
	
	public EnemyLayer(GamePlayScene scene) {
		this.scene = scene;
		enemies = new ArrayList<IEnemy>();
	}

	public void createLayer() {

	}
	
	/**
	 * Moves every enemy of the layer by distance.
	 * @param distance how far to move the layer, in meters
	 */
	public void move(float distance) {
		int enemyNo = enemies.size();
		for (int i = 0; i < enemyNo; i++) {
			// Distance is passed on unchanged; each enemy decides how to apply it.
			enemies.get(i).move(distance);
		}

	}
	
	/**
	 * Lets every enemy attach itself to the scene.
	 */
	public void attach() {
		int enemyNo = enemies.size();
		for (int i = 0; i < enemyNo; i++) {
			enemies.get(i).attach();
		}
	}

	
	public void addHangingEnemy(final float x, final float y) {
		
		 HangingEnemy hangingEnemy = new HangingEnemy(x, y, scene);
		 scene.addCollidable(hangingEnemy);
		 enemies.add(hangingEnemy);
	 }
	
	public void addFlyingEnemy(final float x, final float y, FlyingEnemy.Type pType) {
		
		 FlyingEnemy flyingEnemy = new FlyingEnemy(x, y, pType, scene);
		 scene.addCollidable(flyingEnemy);
		 enemies.add(flyingEnemy);
	 }
	
	public void addEnemy(float pX, float pY) {
		NormalEnemy enemy = new NormalEnemy(pX, pY, scene);
		scene.addCollidable(enemy);
		enemies.add(enemy);
	}
	
	public void addBuriedEnemy(float pX, float pY) {
		// Unlike the other add methods, this one does not call addCollidable, so buried enemies
		// never reach the scene's collidable list from here.
		BuriedEnemy enemy = new BuriedEnemy(pX, pY, scene);
		enemies.add(enemy);
	}
	
	public void addBarrel(float pX, float pY) {
		Barrel barrel = new Barrel(pX, pY, scene);
		scene.addCollidable(barrel);
		enemies.add(barrel);
	}
	
	public void addSmallEnemy(float pX, float pY) {
		SmallEnemy smallEnemy = new SmallEnemy(pX, pY, scene);
		scene.addCollidable(smallEnemy);
		enemies.add(smallEnemy);
	}
	

}
