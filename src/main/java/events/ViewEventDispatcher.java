package events;

import android.net.UrlQuerySanitizer;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.garsafen.mobile.android.ui.BokuView;

import org.json.JSONObject;

import java.util.Map;

import log.Logger;
import request.RequestSigner;

/**
 * Pushes dialog and progress texts into the panel's web page. Each entry of a messaging map is a
 * key (getMerchantId) and a text (getApiKey); the text is sanitized and handed to the page's
 * applyMessage(key, text), or taken away with clearMessage(key), on the view's handler.
 */
public final class ViewEventDispatcher {

	private BokuView view;
	private Handler handler;
	private UrlQuerySanitizer.IllegalCharacterValueSanitizer sanitizer;

	public ViewEventDispatcher(BokuView view, Handler handler, UrlQuerySanitizer.IllegalCharacterValueSanitizer sanitizer) {
		this.view = view;
		this.handler = handler;
		this.sanitizer = sanitizer;
	}

	public final void applyMessaging(Map<String, RequestSigner> messaging) {
		for (Map.Entry<String, RequestSigner> entry : messaging.entrySet()) {
			String text = entry.getValue() == null ? null : this.sanitizer.sanitize(entry.getValue().getApiKey());
			run("applyMessage(" + JSONObject.quote(entry.getKey()) + "," + JSONObject.quote(text) + ")");
		}
	}

	public final void clearMessaging(Map<String, RequestSigner> messaging) {
		for (String key : messaging.keySet()) {
			run("clearMessage(" + JSONObject.quote(key) + ")");
		}
	}

	private void run(final String script) {
		this.handler.post(new Runnable() {
			@Override
			public void run() {
				WebView webView = findWebView(view.getView());
				if (webView == null) {
					Logger.logDebug("View Events", "No web page yet for " + script);
				} else {
					webView.loadUrl("javascript:" + script);
				}
			}
		});
	}

	private static WebView findWebView(View root) {
		if (root instanceof WebView) {
			return (WebView) root;
		}
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				WebView found = findWebView(group.getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
