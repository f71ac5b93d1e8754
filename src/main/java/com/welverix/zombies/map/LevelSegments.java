package com.welverix.zombies.map;

/**
 * The segment IDs one level is built from, as read from levelSegments.xml.
 */
public class LevelSegments {

	private final int mLevelID;
	private final int[] mSegments;

	public LevelSegments(final int pLevelID, final int[] pSegments) {
		this.mLevelID = pLevelID;
		this.mSegments = pSegments;
	}

	public int getLevelID() {
		return this.mLevelID;
	}

	public int[] getSegments() {
		return this.mSegments;
	}
}
