/*
 * Walks an XML stream with a pull parser, one event at a time, and turns each matching start tag
 * into a BodyPartsHolder, keeping file order. The caller picks the category by passing its id.
 */
package com.ixnerex.subcategories;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Collects SubCategory elements whose CategoryId attribute equals the given id.
 */
public class XMLPullParserHandlerSubCat {

	/**
	 * Never cleared, so a second parse on the same instance appends to the first run's entries and
	 * returns the same list.
	 */
	ArrayList<BodyPartsHolder> bodyPartArraylist = new ArrayList<BodyPartsHolder>();

	/**
	 * On a parse or I/O error, the body parts collected so far are returned.
	 */
	public ArrayList<BodyPartsHolder> parse(InputStream is, String categoryId) {
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser parser = factory.newPullParser();
			// A null encoding lets the parser detect it from the stream.
			parser.setInput(is, null);

			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				// The tag name is matched ignoring case but the id exactly; a missing CategoryId
				// yields null and simply fails to match, while a null categoryId would throw.
				if (eventType == XmlPullParser.START_TAG
						&& parser.getName().equalsIgnoreCase("SubCategory")
						&& categoryId.equals(parser.getAttributeValue(null, "CategoryId"))) {
					bodyPartArraylist.add(new BodyPartsHolder(
							parser.getAttributeValue(null, "Name"),
							parser.getAttributeValue(null, "Id")));
				}
				eventType = parser.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bodyPartArraylist;
	}
}
