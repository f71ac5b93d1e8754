/*
 * Builds one Segment from a segment file as a SAX parser reports start tags. The segment tag
 * creates the Segment around the given SegmentManager, and each later element tag is added to it.
 * Read the result through getSegment after parsing; a second segment tag would replace the first.
 */
package com.welverix.zombies.util;

import com.welverix.zombies.map.Segment;
import com.welverix.zombies.map.SegmentManager;
import com.welverix.zombies.map.element.Element;
import com.welverix.zombies.map.element.Type;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads one segment file: <segment id difficulty width> makes the Segment, each
 * <element type x y> inside it adds an Element.
 */
public class XMLSegmentHandler extends DefaultHandler {

	private final SegmentManager mSegmentManager;
	private Segment mSegment;

	public XMLSegmentHandler(final SegmentManager pSegmentManager) {
		this.mSegmentManager = pSegmentManager;
	}

	public Segment getSegment() {
		return this.mSegment;
	}

	@Override
	public void startElement(final String pUri, final String pLocalName, final String pQName, final Attributes pAttributes) {
		if ("segment".equals(pQName)) {
			this.mSegment = new Segment(Integer.parseInt(pAttributes.getValue("id")), Integer.parseInt(pAttributes.getValue("difficulty")),
					Float.parseFloat(pAttributes.getValue("width")), this.mSegmentManager);
		} else if ("element".equals(pQName)) {
			// An element tag before any segment tag throws a NullPointerException, because
			// mSegment is still null. The type text must spell a Type constant exactly, or valueOf
			// throws.
			this.mSegment.addElement(new Element(Float.parseFloat(pAttributes.getValue("x")), Float.parseFloat(pAttributes.getValue("y")),
					Type.valueOf(pAttributes.getValue("type"))));
		}
	}
}
