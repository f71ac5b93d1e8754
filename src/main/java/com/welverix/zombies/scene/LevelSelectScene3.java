/*
 * A scrollable menu scene that turns a chosen menu index into a setLevel call on the activity held
 * by its settings.
 */
package com.welverix.zombies.scene;

import com.welverix.zombies.RunnerActivity;
import com.welverix.zombies.scene.menu.ScrollableMenuScene;
import com.welverix.zombies.scene.menu.ScrollableMenuSettings;

public class LevelSelectScene3 extends ScrollableMenuScene {

	private RunnerActivity context;

	public LevelSelectScene3(ScrollableMenuSettings menuInfo) {
		super(menuInfo);

		this.context = menuInfo.getContext();
	}

	@Override
	protected void executeMenuChoice(int menuItem) {
		if (menuItem != -1) {
			// This is reached for every index except -1, with no range check against the level
			// count.
			context.setLevel(menuItem);
		}
	}

}
