/*
 * Holds one price point as the raw attribute strings of a pricing element and turns two of them
 * into display prices. PricingParser fills it through the package-private setters, taking the
 * reference currency from the enclosing service rather than from the row. The display methods
 * parse currency codes, decimal places and amounts on each call. A missing or malformed attribute
 * therefore shows up as an exception from that call rather than during parsing.
 */
package app.pricing;

import com.garsafen.mobile.api.PricePoint;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Currency;

public final class PricePointData implements PricePoint, Serializable {

	/**
	 * Every field keeps the attribute text as sent, and is null where the attribute was absent,
	 * since SAX Attributes.getValue returns null for a missing name.
	 */
	private String country;
	private String amount;
	private String currency;
	private String currencySymbol;
	private String currencySymbolOrientation;
	private String currencyDecimalPlaces;
	/**
	 * Read by getDisplayablePriceIncSalesTax as a count of minor units.
	 */
	private String priceIncSalesTax;
	private String priceExSalesTax;
	private String receivableGross;
	private String receivableNet;
	private String exchangeRate;
	private String referenceAmount;
	/**
	 * Has no getter; it is read only by getDisplayableReferencePriceIncSalesTax.
	 */
	private String referenceCurrency;
	private String referencePriceIncSalesTax;
	private String referencePriceExSalesTax;
	private String referenceReceivableGross;
	private String referenceReceivableNet;
	private String numberBilledMessages;
	private String status;
	private String showFeesSupported;
	private String comments;
	/**
	 * Not filled by PricingParser; only the public setItemName sets it.
	 */
	private String itemName;

	/**
	 * Reads the price as a whole count of minor units and shifts the decimal point. Example:
	 * "1999" with 2 places is 1999 / 100 = 19.99; "500" with 0 places stays 500. A price with more
	 * fraction digits than that, such as "1999.5" with 2 places (19.995), makes setScale throw
	 * ArithmeticException.
	 */
	private String formatPrice(String priceString, int decimalPlaces) {
		// Dividing by a power of ten always terminates, so the exact divide needs no rounding
		// mode; a negative decimalPlaces makes pow throw ArithmeticException.
		BigDecimal priceRawValue = new BigDecimal(priceString).divide(BigDecimal.TEN.pow(decimalPlaces)).setScale(decimalPlaces);
		return priceRawValue.toString();
	}
	
	public final String getDisplayablePriceIncSalesTax() {
		// Currency.getInstance throws NullPointerException for a null code and
		// IllegalArgumentException for a code it does not know.
		Currency currency = Currency.getInstance(this.currency);
		// A null or non-numeric decimal-places value throws NumberFormatException.
		String priceString = formatPrice(this.priceIncSalesTax, Integer.parseInt(currencyDecimalPlaces));
		// Only the exact string "l" puts the symbol before the amount; any other value puts it
		// after, and a null orientation throws NullPointerException. The symbol comes from
		// Currency.getSymbol for the default locale, not from the currencySymbol field. Example:
		// USD, "1999", 2 places and "l" give $19.99 in a US locale.
		String priceDisplay = currencySymbolOrientation.equals("l")
                			  ? currency.getSymbol() + priceString
                			  : priceString + currency.getSymbol();
		return priceDisplay;
	}
	
	public final String getDisplayableReferencePriceIncSalesTax() {
		// Formats the reference price in the service's reference currency, with that currency's
		// symbol and decimal places and this row's orientation.
		Currency currency = Currency.getInstance(this.referenceCurrency);
		// getDefaultFractionDigits is 2 for EUR, so "1999" becomes 19.99; it returns -1 for
		// pseudo-currencies, which makes formatPrice throw.
		String priceString = formatPrice(this.referencePriceIncSalesTax, currency.getDefaultFractionDigits());
		String priceDisplay = currencySymbolOrientation.equals("l")
                			  ? currency.getSymbol() + priceString
                			  : priceString + currency.getSymbol();
		return priceDisplay;
	}
	
	public final String getCountry() {
		return country;
	}

	final void setCountry(String country) {
		this.country = country;
	}

	public final String getAmount() {
		return amount;
	}

	/**
	 * Protected in a final class, so like the package-private setters it is reachable only from
	 * app.pricing; setItemName is the one public setter.
	 */
	protected final void setAmount(String amount) {
		this.amount = amount;
	}

	public final String getCurrency() {
		return currency;
	}

	final void setCurrency(String currency) {
		this.currency = currency;
	}

	public final String getCurrencySymbol() {
		return currencySymbol;
	}

	final void setCurrencySymbol(String currencySymbol) {
		this.currencySymbol = currencySymbol;
	}

	public final String getCurrencySymbolOrientation() {
		return currencySymbolOrientation;
	}

	final void setCurrencySymbolOrientation(String currencySymbolOrientation) {
		this.currencySymbolOrientation = currencySymbolOrientation;
	}

	public final String getCurrencyDecimalPlaces() {
		return currencyDecimalPlaces;
	}

	final void setCurrencyDecimalPlaces(String currencyDecimalPlaces) {
		this.currencyDecimalPlaces = currencyDecimalPlaces;
	}

	public final String getPriceIncSalesTax() {
		return priceIncSalesTax;
	}

	final void setPriceIncSalesTax(String priceIncSalesTax) {
		this.priceIncSalesTax = priceIncSalesTax;
	}

	public final String getPriceExSalesTax() {
		return priceExSalesTax;
	}

	final void setPriceExSalesTax(String priceExSalesTax) {
		this.priceExSalesTax = priceExSalesTax;
	}

	public final String getReceivableGross() {
		return receivableGross;
	}

	final void setReceivableGross(String receivableGross) {
		this.receivableGross = receivableGross;
	}

	public final String getReceivableNet() {
		return receivableNet;
	}

	final void setReceivableNet(String receivableNet) {
		this.receivableNet = receivableNet;
	}

	public final String getExchangeRate() {
		return exchangeRate;
	}

	/**
	 * Holds the service's exchange attribute as text; nothing here converts amounts with it.
	 */
	final void setExchangeRate(String exchangeRate) {
		this.exchangeRate = exchangeRate;
	}

	public final String getReferenceAmount() {
		return referenceAmount;
	}

	final void setReferenceAmount(String referenceAmount) {
		this.referenceAmount = referenceAmount;
	}

	public final String getReferencePriceIncSalesTax() {
		return referencePriceIncSalesTax;
	}

	final void setReferencePriceIncSalesTax(String referencePriceIncSalesTax) {
		this.referencePriceIncSalesTax = referencePriceIncSalesTax;
	}

	final void setReferenceCurrency(String referenceCurrency) {
		this.referenceCurrency = referenceCurrency;
	}

	public final String getReferencePriceExSalesTax() {
		return referencePriceExSalesTax;
	}

	final void setReferencePriceExSalesTax(String referencePriceExSalesTax) {
		this.referencePriceExSalesTax = referencePriceExSalesTax;
	}

	public final String getReferenceReceivableGross() {
		return referenceReceivableGross;
	}

	final void setReferenceReceivableGross(String referenceReceivableGross) {
		this.referenceReceivableGross = referenceReceivableGross;
	}

	public final String getReferenceReceivableNet() {
		return referenceReceivableNet;
	}

	final void setReferenceReceivableNet(String referenceReceivableNet) {
		this.referenceReceivableNet = referenceReceivableNet;
	}

	public final String getNumberBilledMessages() {
		return numberBilledMessages;
	}

	final void setNumberBilledMessages(String numberBilledMessages) {
		this.numberBilledMessages = numberBilledMessages;
	}

	public final String getStatus() {
		return status;
	}

	final void setStatus(String status) {
		this.status = status;
	}

	public final String getShowFeesSupported() {
		return showFeesSupported;
	}

	final void setShowFeesSupported(String showFeesSupported) {
		this.showFeesSupported = showFeesSupported;
	}

	public final String getComments() {
		return comments;
	}

	final void setComments(String comments) {
		this.comments = comments;
	}

	public final void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public final String getItemName() {
		return this.itemName;
	}
}
