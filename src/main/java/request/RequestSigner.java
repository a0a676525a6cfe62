/*
 * Builds signed request URLs. signUrl adds the client type, SDK version and a Unix timestamp in
 * seconds, writes every parameter except sig into the URL, and then appends sig. sig is the MD5
 * hex of the sorted non-blank name-value pairs followed by the key. For example, a=1 and b=2 with
 * key K hash "a1b2K". The instance fields only hold a merchant id and a key, and the static
 * methods do not use them.
 */
package request;

import app.config.EnvConfig;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public final class RequestSigner
{
	private String apiKey;
	private String merchantId;

	public RequestSigner()
	{
	}

	public RequestSigner(String merchantId, String apiKey)
	{
		this.merchantId = merchantId;
		this.apiKey = apiKey;
	}

	public static String md5Hex(byte[] bytes)
	{
		if (bytes == null)
		{
			return null;
		}
		StringBuffer retval = new StringBuffer();
		try
		{
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(bytes);
			byte[] arr = md.digest();
			for (int i = 0; i < arr.length; i++)
			{
				// Masking with 0xFF maps the signed byte into 0..255, so byte -1 gives ff rather
				// than ffffffff.
				String hex = Integer.toHexString(arr[i] & 0xFF);
				// pad the field with 0s
				while (hex.length() < 2)
				{
					hex = "0" + hex;
				}
				retval.append(hex);

			}
		}
		catch (NoSuchAlgorithmException ex)
		{
			ex.printStackTrace();
		}
		return retval.toString();
	}

	public static String signUrl(String url, Map<String, String> map, String key)
	{
		UrlBuilder urlBuilder = new UrlBuilder(url);
		StringBuilder sb = new StringBuilder();
		// A null map is replaced; a non-null map is changed in place by the puts below.
		map = (map == null) ? new HashMap<String, String>() : map;
		map.put("client-type", "android");
		map.put("client-version", EnvConfig.getInstance().getSdkVersion());
		map.put("timestamp", "" + System.currentTimeMillis() / 1000);
		Map<String, String> sortedMap = new TreeMap<String, String>();
		for (Map.Entry<String, String> entry : map.entrySet())
		{
			String name = entry.getKey();
			String value = entry.getValue();
			if (!name.equals("sig"))
			{
				if (value == null)
				{
					value = "";
				}
				// Blank values still go into the URL but are left out of the signed string, so a
				// parameter set to "" does not change the signature.
				if (!value.trim().equals(""))
				{
					sortedMap.put(name, value);
				}
				urlBuilder.addParam(name, value);
			}
		}
		for (Map.Entry<String, String> entry : sortedMap.entrySet())
		{
			String key2 = entry.getKey();
			String value2 = entry.getValue();
			sb.append(key2);
			sb.append(value2);
		}
		String signature = md5Hex((sb.append(key)).toString().getBytes());
		urlBuilder.addParam("sig", signature);
		return urlBuilder.toString();
	}

	public final String getMerchantId()
	{
		return merchantId;
	}
	
	public final void setApiKey(String apiKey)
	{
		this.apiKey = apiKey;
	}

	public final String getApiKey()
	{
		return apiKey;
	}
}
