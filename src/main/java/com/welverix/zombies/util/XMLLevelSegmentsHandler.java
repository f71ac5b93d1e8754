/*
 * Collects one LevelSegments for each level tag as a SAX parser reports start tags.
 * getLevelSegments returns the list that is being filled, so it is complete only once parsing
 * ends.
 */
package com.welverix.zombies.util;

import com.welverix.zombies.map.LevelSegments;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads levelSegments.xml: each <level id="0" segments="1,2"/> becomes one LevelSegments, kept in
 * file order.
 */
public class XMLLevelSegmentsHandler extends DefaultHandler {

	private final ArrayList<LevelSegments> mLevelSegments = new ArrayList<LevelSegments>();

	public ArrayList<LevelSegments> getLevelSegments() {
		return this.mLevelSegments;
	}

	@Override
	public void startElement(final String pUri, final String pLocalName, final String pQName, final Attributes pAttributes) {
		if ("level".equals(pQName)) {
			// A segments value of "1, 2" gives [1, 2] because each piece is trimmed, but an empty
			// piece, as in "1,,2", makes parseInt throw.
			final String[] ids = pAttributes.getValue("segments").split(",");
			final int[] segments = new int[ids.length];
			for (int i = 0; i < ids.length; i++) {
				segments[i] = Integer.parseInt(ids[i].trim());
			}
			this.mLevelSegments.add(new LevelSegments(Integer.parseInt(pAttributes.getValue("id")), segments));
		}
	}
}
