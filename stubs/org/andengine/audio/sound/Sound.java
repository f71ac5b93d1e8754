/* Stand-in for AndEngine (GLES2): only the members this project calls. */
package org.andengine.audio.sound;

public class Sound {
	public void play() {
		// Makes no sound in this stand-in.
	}
}
