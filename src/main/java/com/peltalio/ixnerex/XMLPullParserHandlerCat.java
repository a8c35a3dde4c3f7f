package com.peltalio.ixnerex;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Collects every Category element, in file order, from its Name and Id attributes.
 */
public class XMLPullParserHandlerCat {

	ArrayList<AnatomicalHolder> categoryArraylist = new ArrayList<AnatomicalHolder>();

	/**
	 * On a parse or I/O error, the categories collected so far are returned.
	 */
	public ArrayList<AnatomicalHolder> parse(InputStream is) {
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser parser = factory.newPullParser();
			parser.setInput(is, null);

			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.START_TAG
						&& parser.getName().equalsIgnoreCase("Category")) {
					categoryArraylist.add(new AnatomicalHolder(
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
		return categoryArraylist;
	}
}
