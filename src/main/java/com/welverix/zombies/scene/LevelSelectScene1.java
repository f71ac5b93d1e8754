/*
 * A scrollable menu scene that hands the chosen item's index to the activity taken from its
 * settings, as the level to set.
 */
package com.welverix.zombies.scene;

import com.welverix.zombies.RunnerActivity;
import com.welverix.zombies.scene.menu.ScrollableMenuScene;
import com.welverix.zombies.scene.menu.ScrollableMenuSettings;

public class LevelSelectScene1 extends ScrollableMenuScene {

	private RunnerActivity context;

	public LevelSelectScene1(ScrollableMenuSettings menuInfo) {
		super(menuInfo);

		// The activity is read from the same settings object the superclass was built with.
		this.context = menuInfo.getContext();
	}

	@Override
	protected void executeMenuChoice(int menuItem) {
		// Only -1 is filtered out; every other index, including other negatives, goes to setLevel
		// unchanged.
		if (menuItem != -1) {
			context.setLevel(menuItem);
		}
	}

}
