package app.clientstate;

import com.garsafen.mobile.api.ClientState;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import base.HttpResponse;
import base.XmlHandler;

public final class ClientStateParser extends XmlHandler {

	private ClientStateResult result;
	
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
		// A new result for each document, so a reused parser carries nothing over from an earlier
		// response.
		result = new ClientStateResult();
	}
	
	@Override
	public final void endDocument() throws SAXException {
		super.endDocument();
		// Copies the inherited resultCode only once the whole document has been read.
		result.setResultCode(resultCode);
	}

	@Override
	public final void startElement(String namespaceURI, String localName, String qName, Attributes attributes) throws SAXException {
		super.startElement(namespaceURI, localName, qName, attributes);
	}

	@Override
	public final void endElement(String namespaceURI, String localName, String qName) throws SAXException {
		super.endElement(namespaceURI, localName, qName);
	}

	@Override
	public final void characters(char[] characters, int start, int length) throws SAXException {
		super.characters(characters, start, length);
		String elementName = this.elementStack.peek();
		if (elementName != null) {
			String value = new String(characters, start, length);
			// Element names match case-insensitively here, but ClientState.valueOf needs the text
			// to match a constant name exactly or it throws IllegalArgumentException.
			if (elementName.equalsIgnoreCase("client-state")) {
				result.setClientState(ClientState.valueOf(value));
			}
			else if (elementName.equalsIgnoreCase("poll-interval")) {
				// Non-numeric or whitespace-padded text throws NumberFormatException.
				result.setPollInterval(Integer.valueOf(value));
			}
		}
	}
}
