/*
 * Turns a SAX stream into a ClientStateResult. startDocument makes a fresh result, each element
 * start clears the text buffer, characters fill it, and each element end reads it for the
 * client-state and poll-interval elements. endDocument copies the handler's resultCode into the
 * result, so getResult is complete only after the whole document has been parsed.
 */
package app.clientstate;

import com.garsafen.mobile.api.ClientState;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import base.HttpResponse;
import base.XmlHandler;

public final class ClientStateParser extends XmlHandler {

	private ClientStateResult result;

	private final StringBuilder text = new StringBuilder();
	
	@Override
	public final HttpResponse getResponse() {
		return result;
	}

	public final ClientStateResult getResult() {
		return result;
	}

	@Override
	public final void startDocument() throws SAXException {
		super.startDocument();
		result = new ClientStateResult();
	}
	
	@Override
	public final void endDocument() throws SAXException {
		super.endDocument();
		result.setResultCode(resultCode);
	}

	@Override
	public final void startElement(String namespaceURI, String localName, String qName, Attributes attributes) throws SAXException {
		super.startElement(namespaceURI, localName, qName, attributes);
		// Clearing here drops any text the parent gathered before this child, so each end tag sees
		// only the text written since the last tag.
		text.setLength(0);
	}

	@Override
	public final void endElement(String namespaceURI, String localName, String qName) throws SAXException {
		super.endElement(namespaceURI, localName, qName);
		String value = text.toString();
		text.setLength(0);
		if (value.length() > 0) {
			if (localName.equalsIgnoreCase("client-state")) {
				result.setClientState(ClientState.valueOf(value));
			}
			else if (localName.equalsIgnoreCase("poll-interval")) {
				// Non-numeric text throws NumberFormatException out of the parse.
				result.setPollInterval(Integer.valueOf(value));
			}
		}
	}

	@Override
	public final void characters(char[] characters, int start, int length) throws SAXException {
		super.characters(characters, start, length);
		String elementName = this.elementStack.peek();
		if (elementName != null) {
			text.append(characters, start, length);
		}
	}
}
