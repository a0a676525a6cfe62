package base;

import java.util.LinkedList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Base of the SDK's SAX handlers. Keeps the names (localName, so the parser must be
 * namespace-aware) of the open elements, innermost first, and reads the result-code element.
 */
public abstract class XmlHandler extends DefaultHandler {

	/**
	 * Open elements; peek() gives the innermost one, or null outside the root.
	 */
	protected LinkedList<String> elementStack = new LinkedList<String>();

	/**
	 * Value of the result-code element, 0 until one is read.
	 */
	protected int resultCode;

	/**
	 * Text of the open result-code element, gathered across characters() calls.
	 */
	private StringBuilder resultCodeText = new StringBuilder();

	public abstract HttpResponse getResponse();

	@Override
	public void startDocument() throws SAXException {
		this.elementStack.clear();
		this.resultCode = 0;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		if ("result-code".equals(localName)) {
			this.resultCodeText.setLength(0);
		}
		this.elementStack.push(localName);
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		if (!this.elementStack.isEmpty()) {
			if ("result-code".equals(this.elementStack.peek())) {
				String value = this.resultCodeText.toString().trim();
				if (value.length() > 0) {
					try {
						this.resultCode = Integer.parseInt(value);
					} catch (NumberFormatException e) {
						throw new SAXException("Invalid result-code: " + value);
					}
				}
			}
			this.elementStack.pop();
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		if ("result-code".equals(this.elementStack.peek())) {
			this.resultCodeText.append(ch, start, length);
		}
	}
}
