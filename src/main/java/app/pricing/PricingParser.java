/*
 * Builds one Service from a pricing document. A service start tag sets its id, name and reference
 * currency, each pricing start tag becomes a PricePointData appended to it, and result-code and
 * result-msg text set the response fields at element end. Text for those two elements is collected
 * in characters only while the handler's element stack has an open element. The result code is
 * taken from element text, not copied from the handler.
 */
package app.pricing;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import base.HttpResponse;
import base.XmlHandler;

public final class PricingParser extends XmlHandler {

	private Service result = null;

	private final StringBuilder text = new StringBuilder();
	
	@Override
	public final HttpResponse getResponse() {
		return result;
	}
	
	public final Service getResult() {
		return result;
	}

	@Override
    public final void startDocument() throws SAXException {
        // A fresh Service per document, so a reused parser never mixes price points from two
        // responses.
        result = new Service();
    }

    /**
     * Leaves the Service as built; the result code comes only from result-code text.
     */
    @Override
    public final void endDocument() throws SAXException {
	}

	@Override
	public final void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		text.setLength(0);
        if (localName.equals("pricing")) {
            // A pricing row read before any service tag gets a null reference currency.
            PricePointData pricePointData = new PricePointData();
			pricePointData.setAmount(attributes.getValue("amount"));
			pricePointData.setComments(attributes.getValue("comments"));
			pricePointData.setCountry(attributes.getValue("country"));
			pricePointData.setCurrency(attributes.getValue("currency"));
			pricePointData.setCurrencyDecimalPlaces(attributes.getValue("currency-decimal-places"));
			pricePointData.setCurrencySymbol(attributes.getValue("currency-symbol"));
			pricePointData.setCurrencySymbolOrientation(attributes.getValue("currency-symbol-orientation"));
			// The attribute is named exchange, not exchange-rate.
			pricePointData.setExchangeRate(attributes.getValue("exchange"));
			pricePointData.setNumberBilledMessages(attributes.getValue("number-billed-messages"));
			pricePointData.setPriceExSalesTax(attributes.getValue("price-ex-salestax"));
			pricePointData.setPriceIncSalesTax(attributes.getValue("price-inc-salestax"));
			pricePointData.setReceivableGross(attributes.getValue("receivable-gross"));
			pricePointData.setReceivableNet(attributes.getValue("receivable-net"));
			pricePointData.setReferenceAmount(attributes.getValue("reference-amount"));
			pricePointData.setReferencePriceExSalesTax(attributes.getValue("reference-price-ex-salestax"));
			pricePointData.setReferencePriceIncSalesTax(attributes.getValue("reference-price-inc-salestax"));
			// The pricing rows sit inside their service, whose start tag gave the reference currency.
			pricePointData.setReferenceCurrency(result.getReferenceCurrency());
			pricePointData.setReferenceReceivableGross(attributes.getValue("reference-receivable-gross"));
			pricePointData.setReferenceReceivableNet(attributes.getValue("reference-receivable-net"));
			pricePointData.setStatus(attributes.getValue("status"));
			pricePointData.setShowFeesSupported(attributes.getValue("show-fees-supported"));
			result.addPricePoint(pricePointData);
		} else if (localName.equals("service")) {
			// Several service tags overwrite id, name and reference currency in turn, while price
			// points from all of them pile into the same list.
			result.setServiceId(attributes.getValue("id"));
			result.setServiceName(attributes.getValue("name"));
			result.setReferenceCurrency(attributes.getValue("reference-currency"));
		}
	}

	@Override
	public final void endElement(String uri, String localName, String name) throws SAXException {
		super.endElement(uri, localName, name);

		String value = text.toString();
		text.setLength(0);

		// Empty elements leave the code and message as they were.
		if (value.length() > 0) {
			if (localName.equals("result-code")) {
				// Non-numeric text throws NumberFormatException out of the parse.
				int resultCode = Integer.parseInt(value);
				result.setResultCode(resultCode);
			} else if (localName.equals("result-msg")) {
				result.setResultMessage(value);
			}
		}
	}

	@Override
	public final void characters(char[] ch, int start, int length) {

		String currentElement = elementStack.peek();

		if (currentElement != null) {

			text.append(ch, start, length);
		}
	}
}
