/*
 * Declares a client that is initialized from Facebook identifiers plus one of the environment ids
 * and a locale id, then tracks named events that carry a params object obtained from
 * createNewParams.
 */
package com.tornedor.dollars;

public interface IWcrmClient {
	public static final int ENVIRONMENT_DEV = 0;
	public static final int ENVIRONMENT_STAGE = 1;
	public static final int ENVIRONMENT_PRODUCTION = 2;

	public IWcrmParams createNewParams();
	public void initializeWithFbUserId(String fbUserId, int environment, int localeId);
	public void initializeWithFbParameters(String fbAppId, String fbUserId, String fbAccessToken, int environment, int localeId);
	public void trackEvent(String name, 
	                       String value, 
	                       String context,
	                       IWcrmParams params);

}
