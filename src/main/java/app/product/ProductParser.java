/*
 * Fills one Product per document from SAX events, keeping a text buffer for the open element and a
 * few saved attribute values that link a start tag to its end. endDocument must run last: it
 * copies the handler's resultCode into the product and sorts client actions by sequence, so
 * getProduct is complete only after the whole parse.
 */
package app.product;

import java.util.Collections;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import base.HttpResponse;
import base.XmlHandler;

/**
 * Builds a Product from SAX events. Attributes are read at element start, and element text is read
 * at element end.
 */
public final class ProductParser extends XmlHandler {

	private Product product = null;
	/**
	 * Attribute values saved at element start and paired with that element's text at its end.
	 * Each is overwritten by the next matching start tag.
	 */
	private String shortCode = null;
	private String apiUrlType = null;
	private String behaviorName = null;
	/**
	 * Text of the open element, gathered across characters calls.
	 */
	private final StringBuilder text = new StringBuilder();

	@Override
	public final HttpResponse getResponse() {
		return product;
	}
	
	public final Product getProduct() {
		return product;
	}
	
	@Override
	public final void startDocument() throws SAXException {
		super.startDocument();
		// A new Product per document, so a reused parser starts clean.
		product = new Product();
	}
	
	@Override
	public final void endDocument() throws SAXException {
		super.endDocument();
        product.setResultCode(resultCode);
        // Collections.sort is stable, so actions with equal seq keep their document order.
        Collections.sort(product.getClientActions());
	}
	
	@Override
	public final void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		text.setLength(0);

        // Names are compared case-sensitively, unlike ClientStateParser.
        if (localName.equals("price")) {
            // Currency and symbol come from attributes; the amount comes from the price element's
            // text at its end.
            product.setPriceCurrency(attributes.getValue("currency"));
            product.setPriceSymbol(attributes.getValue("symbol"));
        } else if (localName.equals("mo-message")) {
            shortCode = attributes.getValue("short-code");
        } else if (localName.equals("mo-wait-info")) {
        	attributes.getValue("time-between-retry");
        	
        } else if (localName.equals("purchase-mo-text")) {
        	attributes.getValue("opt-in-shortcode");
        	
        } else if (localName.equals("verify-info")) {
        	attributes.getValue("url");
        	// Stored as the attribute strings; nothing here checks that they are numbers.
        	product.setVerifyTimeBetweenRetry(attributes.getValue("time-between-retry"));
        	product.setVerifyErrorCount(attributes.getValue("error-count"));
        	
        	attributes.getValue("delay-message");
        	attributes.getValue("time-to-delay");
        	attributes.getValue("time-to-wait");
        	attributes.getValue("wait-message");
        } else if (localName.equals("behavior")) {
            behaviorName = attributes.getValue("name");
        } else if (localName.equals("api-url")) {
            apiUrlType = attributes.getValue("type");
        } else if (localName.equals("client-action")) {
    		ClientAction action = new ClientAction();
    		// A missing or non-numeric seq throws NumberFormatException and stops the parse.
    		action.setSequence(Integer.valueOf(attributes.getValue("seq")));
    		action.setTarget(attributes.getValue("target"));
    		action.setType(attributes.getValue("type"));
    		action.setContent(attributes.getValue("content"));
    		// Added in document order; endDocument sorts them afterwards.
    		product.getClientActions().add(action);
        }
	}
	
	@Override
	public final void endElement(String uri, String localName, String name) throws SAXException {
		super.endElement(uri, localName, name);
		String value = text.toString();
		text.setLength(0);
		// Empty text adds nothing: an empty mo-message makes no MoMessage, and an empty behavior
		// or api-url is not put in its map.
		if (value.length() > 0) {
			if (localName.equals("action")) {
				product.setAction(value);
			} else if (localName.equals("trx-id")) {
				product.setTrxId(value);
			} else if (localName.equals("price")) {
				product.setPrice(value);
			} else if (localName.equals("mo-message")) {
				// Example: <mo-message short-code="123">HELP</mo-message> adds MoMessage("123",
				// "HELP").
				MoMessage moMessage = new MoMessage(shortCode,value);
				product.moMessages.add(moMessage);
			} else if (localName.equals("product-description")) {
			} else if (localName.equals("flow-rule")) {
				
            } else if (localName.equals("purchase-mo-text")) {
            	product.appendPurchaseText(value);
            } else if (localName.equals("behavior")) {
				// A repeated name replaces the earlier value; a missing name attribute stores
				// under a null key, which HashMap allows.
				product.getBehaviors().put(behaviorName,value);
            } else if (localName.equals("api-url")) {
				// Same rule as behaviors: the last api-url of a type wins.
				product.getApiUrls().put(apiUrlType, value);
			}
		}
	}
	
	@Override
	public final void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);
		String currentElement = elementStack.peek();
		if (currentElement != null) {
			text.append(ch, start, length);
		}
	}
}
