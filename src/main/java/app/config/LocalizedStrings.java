package app.config;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import log.Logger;
import request.RequestSigner;

/**
 * Wrapper object for loading and retrieving values from the SDK's localized properties XML file. Also provides methods
 * for presenting those values as Dialogs
 * 
 */
public final class LocalizedStrings {

	/**
	 * Set of properties
	 */
	private Properties properties;

	/**
	 * Locale
	 */
	private Locale locale;

	/**
	 * Current Language setting
	 */
	private String language;

	/**
	 * Set containing list of supported languages
	 */
	private static Set<String> SUPPORTED_LANGUAGES = new HashSet<String>();

	static {
		// Entries are compared with either the bare language or the lowercased Locale.toString().
		// The "es_es" entry lets es_ES load its own file while other Spanish locales use "es".
		// Java reports Indonesian as "in", so that code is listed.
		SUPPORTED_LANGUAGES.add(Locale.ENGLISH.getLanguage());
		SUPPORTED_LANGUAGES.add("bg");
		SUPPORTED_LANGUAGES.add("zh");
		SUPPORTED_LANGUAGES.add("cs");
		SUPPORTED_LANGUAGES.add("da");
		SUPPORTED_LANGUAGES.add("nl");
		SUPPORTED_LANGUAGES.add("et");
		SUPPORTED_LANGUAGES.add("fi");
		SUPPORTED_LANGUAGES.add("fr");
		SUPPORTED_LANGUAGES.add("de");
		SUPPORTED_LANGUAGES.add("el");
		SUPPORTED_LANGUAGES.add("hu");
		SUPPORTED_LANGUAGES.add("in");
		SUPPORTED_LANGUAGES.add("it");
		SUPPORTED_LANGUAGES.add("ko");
		SUPPORTED_LANGUAGES.add("lv");
		SUPPORTED_LANGUAGES.add("lt");
		SUPPORTED_LANGUAGES.add("no");
		SUPPORTED_LANGUAGES.add("pl");
		SUPPORTED_LANGUAGES.add("pt");
		SUPPORTED_LANGUAGES.add("ro");
		SUPPORTED_LANGUAGES.add("ru");
		SUPPORTED_LANGUAGES.add("sk");
		SUPPORTED_LANGUAGES.add("sl");
		SUPPORTED_LANGUAGES.add("es_es");
		SUPPORTED_LANGUAGES.add("es");
		SUPPORTED_LANGUAGES.add("sv");
		SUPPORTED_LANGUAGES.add("th");
		SUPPORTED_LANGUAGES.add("tr");
		SUPPORTED_LANGUAGES.add("vi");
	}

	/**
	 * Constructor
	 * 
	 * @param locale
	 *            Current locale
	 */
	public LocalizedStrings(Locale locale) {
		super();
		this.locale = locale;
		this.language = this.locale.getLanguage();
		
		String config = this.language;
		
		// The full lowercased locale is preferred when listed. es_ES gives "es_es", while fr_CA
		// gives "fr_ca", which is not listed, so config stays "fr".
		if (this.locale != null && SUPPORTED_LANGUAGES.contains(this.locale.toString().toLowerCase(this.locale))) {
			config = this.locale.toString().toLowerCase(this.locale);
		}
		
		// Anything unlisted falls back to Locale.US, so files are looked up as "en_us" and then
		// "en".
		if (!SUPPORTED_LANGUAGES.contains(config)) {
			// Default to English
			this.locale = Locale.US;
			this.language = this.locale.getLanguage();
		}

		this.properties = new Properties();
		// Tries the full locale file first, such as "/boku.fr_ca.xml", then the bare language,
		// "/boku.fr.xml".
		InputStream propertiesResource = this.getClass().getResourceAsStream("/boku.${locale}.xml".replace("${locale}", this.locale.toString().toLowerCase(this.locale)));
		
		if (propertiesResource == null) {
			propertiesResource = this.getClass().getResourceAsStream("/boku.${locale}.xml".replace("${locale}", this.language));
		}

		try {
			// If loading fails with an IOException, the properties stay empty and every getter
			// below returns null.
			this.properties.loadFromXML(propertiesResource);
		} catch (IOException e) {
			Logger.logDebug("Localization Loader", "Could not load localized proeprties");
		}
	}

	public final String getLoad() {
		return this.properties.getProperty("load");
	}

	public final String getProgress() {
		return this.properties.getProperty("progress");
	}

	private String getOkButton() {
		return this.properties.getProperty("ok.button");
	}

	/**
	 * Entries are keyed by getMerchantId(), so two entries with the same key would leave only the
	 * last one.
	 */
	public final Map<String, RequestSigner> getProgressMessages() {
		Map<String, RequestSigner> progressMessages = new HashMap<String, RequestSigner>();

		RequestSigner progressDelay = new RequestSigner("INPROGRESS", this.properties.getProperty("progress.delay"));
		progressMessages.put(progressDelay.getMerchantId(), progressDelay);

		return progressMessages;
	}

	public final Map<String, RequestSigner> getNetworkDialogs() {
		Map<String, RequestSigner> networkDialogs = new HashMap<String, RequestSigner>();

		RequestSigner networkDialogHeader = new RequestSigner("DIALOG_HEADER", this.properties.getProperty("network.header"));
		networkDialogs.put(networkDialogHeader.getMerchantId(), networkDialogHeader);

		RequestSigner networkDialogBody = new RequestSigner("DIALOG_BODY", this.properties.getProperty("network"));
		networkDialogs.put(networkDialogBody.getMerchantId(), networkDialogBody);

		// The OK button text is shared by all three dialog maps.
		RequestSigner networkDialogButton = new RequestSigner("DIALOG_BUTTON1", this.getOkButton());
		networkDialogs.put(networkDialogButton.getMerchantId(), networkDialogButton);

		return networkDialogs;
	}

	public final Map<String, RequestSigner> getSimDialogs() {
		Map<String, RequestSigner> simDialogs = new HashMap<String, RequestSigner>();

		RequestSigner simDialogHeader = new RequestSigner("DIALOG_HEADER", this.properties.getProperty("sim.header"));
		simDialogs.put(simDialogHeader.getMerchantId(), simDialogHeader);

		RequestSigner simDialogBody = new RequestSigner("DIALOG_BODY", this.properties.getProperty("sim"));
		simDialogs.put(simDialogBody.getMerchantId(), simDialogBody);

		RequestSigner simDialogButton = new RequestSigner("DIALOG_BUTTON1", this.getOkButton());
		simDialogs.put(simDialogButton.getMerchantId(), simDialogButton);

		return simDialogs;
	}

	public final Map<String, RequestSigner> getGeneralDialogs() {
		Map<String, RequestSigner> generalDialogs = new HashMap<String, RequestSigner>();

		RequestSigner generalDialogHeader = new RequestSigner("DIALOG_HEADER", this.properties.getProperty("general.header"));
		generalDialogs.put(generalDialogHeader.getMerchantId(), generalDialogHeader);

		RequestSigner generalDialogBody = new RequestSigner("DIALOG_BODY", this.properties.getProperty("general"));
		generalDialogs.put(generalDialogBody.getMerchantId(), generalDialogBody);

		RequestSigner generalDialogButton = new RequestSigner("DIALOG_BUTTON1", this.getOkButton());
		generalDialogs.put(generalDialogButton.getMerchantId(), generalDialogButton);

		return generalDialogs;
	}

}
