package app.config;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import log.Logger;

/**
 * Provides environment specific configuration information
 * 
 */
public final class EnvConfig {

	/**
	 * Created eagerly when the class loads, so env.properties is read once per process.
	 */
	private final static EnvConfig INSTANCE = new EnvConfig();

	private Properties properties;

	private EnvConfig() {
		this.properties = new Properties();

		try (InputStream stream = getClass().getResourceAsStream("/env.properties")) {
			this.properties.load(stream);
		} catch (IOException e) {
			// After an IOException the properties stay empty and every getter returns null.
			Logger.logInfo("Configuration", "Failed to initialize properties file");
			Logger.logError("Configuration", e.toString());
		}
	}

	public static EnvConfig getInstance() {
		return INSTANCE;
	}

	/**
	 * 
	 * @return true if the configured deployment type is development
	 */
	public final boolean isDevelopment() {
		// Compared without case. deployment.type must be present, since a missing key makes this
		// call throw.
		return this.properties.getProperty("deployment.type").equalsIgnoreCase(DeploymentType.DEVELOPMENT.toString());
	}

	/**
	 * 
	 * @return hostname for web content
	 */
	public final String getWebcontentHost() {
		return this.properties.getProperty("webcontent.host");
	}

	/**
	 * 
	 * @return Username for web content
	 */
	public final String getWebcontentUsername() {
		return this.properties.getProperty("webcontent.username");
	}

	/**
	 * 
	 * @return Password for web content
	 */
	public final String getWebcontentPassword() {
		return this.properties.getProperty("webcontent.password");
	}

	/**
	 * 
	 * @return URL for prepare calls
	 */
	public final String getPrepareUrl() {
		return this.properties.getProperty("url.prepare");
	}

	/**
	 * 
	 * @return URL for dummy mo calls
	 */
	public final String getDummyMoUrl() {
		return this.properties.getProperty("url.dummy.mo");
	}

	/**
	 * 
	 * @return Version of the SDK
	 */
	public final String getSdkVersion() {
		return this.properties.getProperty("sdk.version");
	}
}
