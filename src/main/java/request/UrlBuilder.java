/*
 * Appends URL-encoded query parameters to a base URL. It uses '?' before the first parameter and
 * '&' after that, and treats a base that already contains '?' as already having a query.
 */
package request;

import log.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class UrlBuilder
{
    private boolean hasQuery;

	private StringBuilder builder;

	public UrlBuilder(String url)
	{
		this.builder=new StringBuilder(url);
		this.hasQuery=url.contains("?");
	}

	public final void addParam(String name, String value)
    {
        try
        {
            // Null values are skipped entirely, so no name= pair is written for them.
            if(value!=null)
            {
                this.builder.append(this.hasQuery ? "&" : "?");
                this.hasQuery = true;
                this.builder.append(URLEncoder.encode(name, "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
            }
        }
        catch (UnsupportedEncodingException e)
        {
            Logger.logError("URL BUILDER", "unsupported encoding");
        }
    }

	@Override
	public final String toString()
	{
	    return this.builder.toString();
	}
}
