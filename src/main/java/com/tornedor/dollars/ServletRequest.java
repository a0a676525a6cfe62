package com.tornedor.dollars;

import java.util.Vector;

public class ServletRequest implements IHTTPResponseListener
{
	public static final String SIGNATURE_PREFIX = "&fkey=";
	public static final String FLURRY_SECRET_KEY = "YOUR_FLURRY_SECRET_KEY";
	public static final String FLURRY_REWARD_TYPE = "cash";

	
	public static final int INITIAL_PARAMETERS_CAPACITY = 8;
	public static final String PARAMS_SEPARATOR = "&";
	public static final String VALUE_SEPARATOR = "=";

	public static final String TARGET_SEPARATOR = "?";

	public static final int SIGNATURE_LENGTH = 21;
	
	public static final String WHITE_SPACE = " ";
	
	public static final String WHITE_SPACE_URL = "%20";
	
	public static final String EMPTY_STRING = "";

	
	public static final int MAX_STRING_LENGTH = 1024;
	
	//The constants representing the state of the request
	public static final int STATE_NONE = 0;
	public static final int STATE_WAITING_FOR_RESPONSE = 1;
	public static final int STATE_RESPONSE_RECIEVED = 2;
	
	//The name of the service we're connecting to on the server
	private String	mServiceName;
	
	//Determines whether offline messages should be shown
	private boolean mShowOffline;
	
	private boolean mAddUserInfo;
	
	//A vector containing the parameters for the request
	private Vector mParameters;
	
	//The estimated length of all the parameters
	private int	mParametersLength;
	
	//The state of this request
	private int mState;
		
	//The response for the HTTP request
	protected HTTPResponse mResponse;
	
	//The HTTP Connection used to make requests to the web
	private TorneDorHTTPConnection mConnection;
	
	//The full string corresponding to the parameters
	protected String mParameterString;
		
	/**
	 * Creates a new ServletRequest for a given service
	 * @param serviceName the name of the service we're connecting to
	 * @param showOffline whether offline messages should be displayed
	 */
	public ServletRequest(String serviceName, boolean showOffline)
	{
		mServiceName = serviceName;
		mShowOffline = showOffline;
		mParameters = new Vector(INITIAL_PARAMETERS_CAPACITY);
		ServletsManager.addRequest(this);
		mParametersLength = 0;
		mResponse = null;
		mState = STATE_NONE;
		mAddUserInfo = true;
		mParameterString = EMPTY_STRING;
	}
	
	/**
	 * Private method to create a single string out of the parameters existing in the vector
	 * The parameters will be ordered alphabetically before creating the string
	 * @return the final string containing all parameters
	 */
	private String createParamtersString()
	{		
		int index1, index2;
		int numParams = mParameters.size() / 2;
		
		//First sort the parameters
		for (index1 = 0; index1 < numParams - 1; ++index1)
		{
			String previous = (String) mParameters.elementAt(2 * index1);
			String tmp = previous;
			
			for (index2 = index1 + 1; index2 < numParams; ++index2)
			{
				tmp = (String) mParameters.elementAt(2 * index2);
				if (tmp.compareTo(previous) < 0)
				{
					//Swap parameter names
					mParameters.setElementAt(tmp, 2 * index1);
					mParameters.setElementAt(previous, 2 * index2);
					
					//Swap parameter values
					String previousValue = (String) mParameters.elementAt(2 * index1 + 1);
					String tmpValue = (String) mParameters.elementAt(2 * index2 + 1);
					mParameters.setElementAt(tmpValue, 2 * index1 + 1);
					mParameters.setElementAt(previousValue, 2 * index2 + 1);
				}
				else
				{
					tmp = previous;
				}
				previous = tmp;
			}			
		}		
						 
		StringBuffer finalString = new StringBuffer(mParametersLength);
		
		for (index1 = 0; index1 < mParameters.size(); ++index1)
		{
			String current = (String) mParameters.elementAt(index1);
			//Replace the white spaces in the string
			current = replaceSubString(current, WHITE_SPACE, WHITE_SPACE_URL);
			
			if (index1 % 2 == 0)
			{
				//This is a parameter name --> also add '=' sign
				if (index1 > 1) //no separator before the first parameter
				{
					finalString.append(PARAMS_SEPARATOR);
				}
				finalString.append(current);
				if (((String) mParameters.elementAt(index1+1)).length() != 0)
				{
					//Add the value separator '='
					//Only if the next string is not empty, otherwise we should have:
					//	&NAME  instead of  &NAME=
					finalString.append(VALUE_SEPARATOR);
				}
			}
			else
			{
				//This is a parameter value
				if (current != EMPTY_STRING)
				{
					finalString.append(current);
				}
			}			
		}	
		
		return finalString.toString();	
	}
	
	private String replaceSubString(String str, String strToReplace, String strReplacer)
	{
		String result = str;
		int index;
		index = str.indexOf(strToReplace);
		while (index >= 0)
		{
			result = result.substring(0, index) + strReplacer + result.substring(index + strToReplace.length());
			index = result.indexOf(strToReplace, index + strReplacer.length());
		}
		return result;
	}
		
	/**
	 * Adds a new parameter to be sent to the web
	 * @param name the name of the parameter
	 * @param value the value of the parameter
	 */
	protected void addParameter(String name, String value)
	{
		if (value == null)
		{
			value = EMPTY_STRING;
		}
		mParameters.addElement(name);
		mParameters.addElement(value);
		mParametersLength += name.length() + value.length() + 2;
	}
	
	/**
	 * Removes all added parameters
	 */
	protected void clearParameters()
	{
		mParameters.removeAllElements();
		mParametersLength = 0;
	}
	
	/**
	 * Outputs a debugging message to System.out
	 * @param text the text to be output
	 */
	public void debug(String text)
	{
		System.out.println("ServletRequest: "+text);
	}
	
	/**
	 * Executes the web request represented by this object
	 */
	public void execute()
	{
		String umId;
		
		umId = null;
		
		HTTPRequest request;

		mResponse = null;
		
		if (mAddUserInfo)
		{
			umId = DCvDollars.getUDID();
			mParameterString = TARGET_SEPARATOR + "udid" + VALUE_SEPARATOR + umId
					+ PARAMS_SEPARATOR + "fkey" + VALUE_SEPARATOR +
					MD5.create(umId + ":" + FLURRY_REWARD_TYPE + ":" + FLURRY_SECRET_KEY) +
					PARAMS_SEPARATOR;
		}
		else
		{
			mParameterString = TARGET_SEPARATOR;
		}
		
		mParameterString += "rewardtype" + VALUE_SEPARATOR + FLURRY_REWARD_TYPE;
		if (mParameters.size() > 0)
		{
			mParameterString += PARAMS_SEPARATOR + createParamtersString();
		}
		
		request = new HTTPRequest(Toolkit.getToolkitProperty(14) + "/dollar/"+ mServiceName + mParameterString);		
		
		mState = STATE_WAITING_FOR_RESPONSE;
		mConnection = new TorneDorHTTPConnection();
		mConnection.setResponseListener(this);
		mConnection.sendRequest(request);
		debug("Request sent to " + request.getURL());
	}
	
	/**
	 * @return the HTTPResponse object for the request or null if the response
	 * was not yet received
	 */
	public HTTPResponse getResponse()
	{
		return mResponse;
	}
	
	/**
	 * @return the state of the request
	 */
	public int getState()
	{
		return mState;
	}

	public boolean isAddingUserInfo()
	{
		return mAddUserInfo;
	}
	
	/**
	 * @return whether the request is no longer waiting for a response
	 */
	public boolean isResponseRecieved()
	{
		return mState == STATE_RESPONSE_RECIEVED;
	}
	
	/**
	 * @return whether this request is waiting for the server to respond
	 */
	public boolean isWaitingForResponse()
	{
		return mState == STATE_WAITING_FOR_RESPONSE;
	}
	
	/** 
	 * Called when percentage of data has been received
	 */
	public void percentageDataReceived(int percent)
	{
		//Just ignore this
	}
	
	/**
	 * Processes the received response and removes this request from the manager
	 */
	public void processResponse()
	{
		mState = STATE_RESPONSE_RECIEVED;
		if (mResponse != null)
		{
			debug("Received response " + mResponse.getResponseCode());
			TorneDorByteArray data = mResponse.getData();
			if (data != null)
			{
				debug(new String(data.getBytes()));
			}
		}
		
		if (mShowOffline && mResponse != null && mResponse.getResponseCode() != 200)
		{			
		}
		ServletsManager.removeRequest(this);
	}
	
	/** 
	 * Called when the response code has been received
	 */
	public void responseCodeReceived(int code)
	{
		//Just ignore this
	}
	
	/** 
	 * Called when the response has been fully gathered from the connection
	 */
	@Override
	public void responseReceived(HTTPResponse response)
	{
		mResponse = response;
		ServletsManager.processRequest(this);			
	}
	
	/**
	 * Sets whether the user id should be added to the request
	 * @param addInfo true if the information should be sent or false otherwise
	 */
	public void setAddUserInfo(boolean addInfo)
	{
		mAddUserInfo = addInfo;
	}
	
}
