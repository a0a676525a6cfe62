/*
 * Parses an XML ad response with a SAX handler into a video URL, format, skip flag and a list of
 * Event objects. startElement raises a flag for the element being entered, characters stores text
 * in the field that flag selects, and endElement clears the flag and appends a finished event.
 * Parser and I/O exceptions are logged rather than thrown, so a failed parse keeps whatever fields
 * were filled before the error, with the event list at least empty.
 */
package com.sydalix.sdk.android.videoad;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * XMLRequest parses XML requests to detect the types of events to fire and any
 * information associated with that event.
 */
public class XMLRequest implements Request {
	/**
	 * Static and incremented by each constructor call, so every instance reports the same count;
	 * after the third XMLRequest is built, all of them return 3.
	 */
	static int _SessionID = 0;
	String _VideoURL;
	String _Format;
	int _Timeout = 0;
	boolean _SkipButton = false;
	Event _CurrentEvent;
	List<Event> _Events;

	@Override
	public String getFormat() {
		return _Format;
	}

	public XMLRequest(String xml) {
		_SessionID++;

		// Initialize to prevent null pointer errors.
		_Events = new ArrayList<Event>();

		try {

			// workaround to use a String as input param
			InputStream is = new ByteArrayInputStream(xml.getBytes());
			SAXParserFactory factory = SAXParserFactory.newInstance();
			SAXParser parser = factory.newSAXParser();
			XMLReader reader = parser.getXMLReader();
			// Do not resolve external entities from the server response.
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

			// The handler keeps one flag per element plus continued, and characters reads them in
			// a fixed order, so only the first raised flag in that chain receives text.
			DefaultHandler dh = new DefaultHandler() {
				boolean urlFlag = false;
				boolean typeFlag = false;
				boolean textFlag = false;
				boolean orderFlag = false;
				boolean clickFlag = false;
				boolean eventFlag = false;
				boolean skipFlag = false;
				boolean formatFlag = false;
				// Reset at each startElement, so text split over several characters calls is
				// joined only within one element.
				boolean continued = false;

				@Override
				public void characters(char ch[], int start, int length)
						throws SAXException {
					// SAX may deliver one element's text in several chunks, which is why URL
					// fields concatenate.
					String value = new String(ch, start, length);

					// Each flag except the URL flags is cleared after its first text, so only one
					// value is stored per element. URL text is joined until the element ends.
					if (urlFlag) {
						_VideoURL = continued ? _VideoURL + value : value;
						continued = true;
					} else if (formatFlag) {
						_Format = value;
						formatFlag = false;
					} else if (textFlag) {
						_CurrentEvent.text = value;
						textFlag = false;
					} else if (typeFlag) {
						_CurrentEvent.type = value;
						typeFlag = false;
					} else if (clickFlag) {
						_CurrentEvent.clickURL = continued ? _CurrentEvent.clickURL + value : value;
						continued = true;
					} else if (eventFlag) {
						_CurrentEvent.eventURL = continued ? _CurrentEvent.eventURL + value : value;
						continued = true;
					} else if (orderFlag) {
						// The order text must be digits; Integer.parseInt throws on anything else.
						_CurrentEvent.order = Integer.parseInt(value);
						orderFlag = false;
					} else if (skipFlag) {
						// Only "true" or "yes", in any case, enable the skip button; other text
						// disables it, and with no skip element the field stays false.
						if (value.equalsIgnoreCase("true")
								|| value.equalsIgnoreCase("yes"))
							_SkipButton = true;
						else
							_SkipButton = false;
						skipFlag = false;
					}
				}

				@Override
				public void endDocument() throws SAXException {
					// Nothing to do
				}

				@Override
				public void endElement(String uri, String localName,
						String qName) throws SAXException {
					// The event is appended only when its closing tag arrives, so an event left
					// unclosed is never added.
					if (localName.equalsIgnoreCase("event")) {
						_Events.add(_CurrentEvent);
						_CurrentEvent = null;
					}
					// Only the first raised flag in this chain is cleared, matching the order
					// characters checks them in.
					if (urlFlag) {
						urlFlag = false;
					} else if (formatFlag) {
						formatFlag = false;
					} else if (textFlag) {
						textFlag = false;
					} else if (typeFlag) {
						typeFlag = false;
					} else if (clickFlag) {
						clickFlag = false;
					} else if (eventFlag) {
						eventFlag = false;
					} else if (orderFlag) {
						orderFlag = false;
					} else if (skipFlag) {
						skipFlag = false;
					}
				}

				@Override
				public void startDocument() throws SAXException {
					// Nothing to do
				}

				@Override
				public void startElement(String uri, String localName,
						String qName, Attributes attributes)
						throws SAXException {
					// Each new element starts a fresh URL value instead of appending to the last
					// one.
					continued = false;
					if (localName.equalsIgnoreCase("event")) {
						_CurrentEvent = new Event();
						_CurrentEvent.type = "";
						_CurrentEvent.text = "";
						_CurrentEvent.clickURL = "";
						_CurrentEvent.eventURL = "";
						// Fields start empty rather than null, and an event without an order
						// element gets 99, so it sorts after events numbered below 99.
						_CurrentEvent.order = 99;
					} else if (localName.equalsIgnoreCase("format")) {
						formatFlag = true;
					} else if (localName.equalsIgnoreCase("url")) {
						urlFlag = true;
					} else if (localName.equalsIgnoreCase("text")) {
						textFlag = true;
					} else if (localName.equalsIgnoreCase("type")) {
						typeFlag = true;
					} else if (localName.equalsIgnoreCase("order")) {
						orderFlag = true;
					} else if (localName.equalsIgnoreCase("click-url")) {
						clickFlag = true;
					} else if (localName.equalsIgnoreCase("event-url")) {
						eventFlag = true;
					} else if (localName.equalsIgnoreCase("skip")) {
						skipFlag = true;
					}
				}
			};
			reader.setContentHandler(dh);
			reader.parse(new InputSource(is));

		} catch (ParserConfigurationException e) {
			Log.v("sydalix", "Exception in XMLParser.java", e);
		} catch (SAXException e) {
			Log.v("sydalix", "Exception in XMLParser.java", e);
		} catch (SocketTimeoutException e) {
			// Network-style failures set this to 1, while parser errors leave it at 0.
			_Timeout = 1;
			Log.v("sydalix", "Exception in XMLParser.java", e);
		} catch (UnknownHostException e) {
			_Timeout = 1;
			Log.v("sydalix", "Exception in XMLParser.java", e);
		} catch (IOException e) {
			_Timeout = 1;
			Log.v("sydalix", "Exception in XMLParser.java", e);
		}
	}

	/**
	 * Returns the remote video URL to overlay.
	 * 
	 * @return the video URL
	 */
	@Override
	public String getVideoURL() {
		return _VideoURL;
	}

	/**
	 * Lets SydalixAdPrepare.loadFromDevice replace the parsed URL with a local file path.
	 */
	public void setVideoURL(String url) {
		_VideoURL = url;
	}

	@Override
	public List<Event> getEvents() {
		return _Events;
	}

	@Override
	public int getSessionID() {
		return _SessionID;
	}

	@Override
	public boolean getSkipButton() {
		return _SkipButton;
	}

	@Override
	public boolean testCompatibility(String field) {
		/* Compatibility field is new for json requests. No XML element for this */
		return false;
	}
}
