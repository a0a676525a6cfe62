package com.sydalix.sdk.android.videoad;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a JSON ad response. If "ad", "links" or "events" is missing, the JSONException is logged
 * and every field not yet assigned keeps its Java default (null, 0 or false).
 */
public class JSONRequest implements Request {
	/**
	 * The video content URL
	 */
	private String _VideoURL;

	/**
	 * All of the ad event tracking information contained in the response
	 */
	private List<Event> _Events;

	/**
	 * The session ID of the response
	 */
	private int _SessionID;

	/**
	 * The format of the video file
	 */
	private String _Format;

	/**
	 * Controls whether the close button should be enabled. True enables the
	 * button. False disables the button.
	 */
	private boolean _SkipButton;
	
	/**
	 * Holds only the names of compatibility flags whose value was true. testCompatibility compares
	 * against them exactly.
	 */
	private List<String> _Compatibility;

	// #region Private JSON Parsing Helper Methods
	/**
	 * Tries to return a JSONArray object. If the requested object name is not
	 * found a new JSONArray will be created containing the object.
	 * 
	 * @param obj
	 *            The JSONObject to search
	 * @param name
	 *            The name of the object to return.
	 * @return The corresponding JSONArray object if found. If no corresponding
	 *         object is found an empty JSONArray object is returned.
	 */
	private static JSONArray getArray(JSONObject obj, String name) {
		// Accepts either an array or a single object under the name. For example, {"event":{...}}
		// becomes a one-element array. Any other value gives an empty array, so the event loop
		// runs zero times.
		JSONArray jArray;
		try {
			jArray = obj.getJSONArray(name);
		} catch (JSONException e) {
			// there was only one object; wrap it in a new array if it is there.
			try {
				JSONObject jEvent = obj.getJSONObject(name);
				jArray = new JSONArray();
				jArray.put(jEvent);
			} catch (JSONException e2) {
				jArray = new JSONArray();
			}
		}
		return jArray;
	}

	/**
	 * A missing or non-boolean value reads as false.
	 */
	private static boolean getBoolean(JSONObject obj, String name) {
		boolean res = false;
		try {
			res = obj.getBoolean(name);
		} catch (JSONException e) {

		}
		return res;
	}
	
	/**
	 * Reads the keys of the "compatability" object and keeps those set to true. If a value is not
	 * boolean, the scan stops there, and keys added before it are still returned.
	 */
	private static List<String> getCompatibility(JSONObject obj){
		List<String> list = new ArrayList<String>();
		
		try
        {
            JSONObject innerObj = obj.getJSONObject("compatability");
            if (innerObj != null)
            {
            	Iterator<String> i = innerObj.keys();
            	
            	while(i.hasNext()) {
            		String key = i.next();
            		
            		if(innerObj.getBoolean(key))
            			list.add(key);
            	}
            }
        }
        catch (Exception ex) {/* ambiguous outcome. Assuming not compatible. */ }
		
		return list;
	}

	/**
	 * A missing or non-numeric value reads as 0, so JSON events without "order" sort first.
	 */
	private static int getInt(JSONObject obj, String name) {
		int res = 0;
		try {
			res = obj.getInt(name);
		} catch (JSONException e) {

		}
		return res;
	}

	/**
	 * A missing value reads as "". The text "null" also becomes "", so callers testing for ""
	 * treat both the same.
	 */
	private static String getString(JSONObject obj, String name) {
		String res = "";
		try {
			res = obj.getString(name);
		} catch (JSONException e) {

		}

		if (res.equals("null"))
			res = "";
		return res;
	}

	// #endregion

	/**
	 * Creates a new JSONRequest object.
	 * 
	 * @param jsonStr
	 *            The JSON response to parse.
	 */
	public JSONRequest(String jsonStr) {
		try {
			JSONObject jobj = new JSONObject(jsonStr);

			// Read before "ad" is looked up, so the session ID is kept even when the rest of the
			// parse fails.
			_SessionID = getInt(jobj, "sessionId");

			JSONObject ad = jobj.getJSONObject("ad");
			JSONObject links = ad.getJSONObject("links");

			// process flags
			_SkipButton = getBoolean(links, "skip");
			_VideoURL = getString(links, "url");
			_Format = getString(links, "format");

			_Compatibility = getCompatibility(ad);
			
			// process Events:
			_Events = new ArrayList<Event>();

			JSONObject events = ad.getJSONObject("events");
			JSONArray jArray = getArray(events, "event");
			for (int i = 0; i < jArray.length(); i++) {
				JSONObject jEvent = jArray.getJSONObject(i);

				Event evt = new Event();
				evt.type = getString(jEvent, "type");
				evt.order = getInt(jEvent, "order");
				evt.text = getString(jEvent, "text");
				evt.clickURL = getString(jEvent, "click-url");
				evt.eventURL = getString(jEvent, "event-url");

				_Events.add(evt);
			}
		} catch (JSONException e) {
			Log.v("sydalix", "Error Parsing JSON Request: ", e);
		}
	}

	@Override
	public List<Event> getEvents() {
		return _Events;
	}

	@Override
	public String getFormat() {
		return _Format;
	}
	@Override
	public String getVideoURL() {
		return _VideoURL;
	}

	@Override
	public int getSessionID() {
		return _SessionID;
	}

	@Override
	public boolean getSkipButton() {
		return _SkipButton;
	}

	@Override
	public boolean testCompatibility(String field) {
		if (_Compatibility == null)
			return false;
		for(String s : _Compatibility){
			if(s.equals(field))
				return true;
		}
		return false;
	}
	
}
