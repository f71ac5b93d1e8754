/*
 * A scrollable menu scene that passes the picked menu index to the settings' activity through
 * setLevel.
 */
package com.welverix.zombies.scene;

import com.welverix.zombies.RunnerActivity;
import com.welverix.zombies.scene.menu.ScrollableMenuScene;
import com.welverix.zombies.scene.menu.ScrollableMenuSettings;

public class LevelSelectScene2 extends ScrollableMenuScene {

	private RunnerActivity context;

	public LevelSelectScene2(ScrollableMenuSettings menuInfo) {
		super(menuInfo);

		this.context = menuInfo.getContext();
	}

	@Override
	protected void executeMenuChoice(int menuItem) {
		// setLevel is skipped for -1 alone; any other int passes through unchanged.
		if (menuItem != -1) {
			context.setLevel(menuItem);
		}
	}

}
