/*
 * Both initializers and trackEvent ignore their arguments. createNewParams returns null, so
 * anything that fills in params must handle null, and getWcrmClient returns null too.
 */
package com.tornedor.dollars;

public class EmptyWcrmClient implements IWcrmClient
{
	public static IWcrmClient getWcrmClient()
	{
		return null;
	}
	
	public void initializeWithFbParameters(String wcrmNameSpace, String facebookAppId, String facebookUserId,
			int wcrmCampaignId, int wcrmGroupId) 
	{
	}

	@Override
	public void initializeWithFbUserId(String facebookUserId, int wcrmCampaignId, int wcrmGroupId)
	{
	}

	@Override
	public void trackEvent(String wcrmEventKey, String wcrmEventEntryName, String wcrmParamValue,
			IWcrmParams params)
	{
	}
	
	@Override
	public IWcrmParams createNewParams()
	{
		return null;
	}
}
