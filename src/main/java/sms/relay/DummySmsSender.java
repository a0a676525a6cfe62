/*
 * Sends a test message by building a URL from the configured dummy base, with origin, destination
 * and text URL-encoded as query parameters, and passing it to HttpClient.get; sessionId, command
 * and tariff go out with empty values.
 */
package sms.relay;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import app.config.EnvConfig;
import http.HttpClient;

public final class DummySmsSender implements SmsSender{
	
	@Override
	public final void send(Context context, PendingSms message) {
		String urlEscapiedMessage = Uri.encode(message.getText());
		Log.i("Dummy", "Send Dummy MO: " + message);
		HttpClient client = new HttpClient();
		String url = EnvConfig.getInstance().getDummyMoUrl() + "/mo/test?";
		url += "submit=true";
		url += "&oa=" + Uri.encode(message.getOrigin());		// oa = origin address
		url += "&da=" + Uri.encode(message.getDestination());	// da = destination address
		url += "&sessionId=";
		url += "&command=";
		url += "&tariff=";
		url += "&msg=" + urlEscapiedMessage;
		
		client.get(url);			
	}
}
