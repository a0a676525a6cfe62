/*
 * Holds string constants only, with no state or methods: list separators, literal flag values,
 * request parameter names and one servlet name, which ServletRequest places after "/dollar/" in
 * the URL.
 */
package com.tornedor.dollars;

public class Servlets
{
	//Extras
	public static final String VALUE_SEPARATOR = ",";
	/**
	 * These separators differ from ServletRequest's own, whose VALUE_SEPARATOR is "=" rather than
	 * ",", so swapping one class's constant for the other's changes the text produced.
	 */
	public static final String PARAMETER_SEPARATOR = "|";
	public static final String PARAMETER_NULL = "null";
	public static final String PARAMETER_TRUE = "true";
	public static final String PARAMETER_FALSE = "false";
	public static final String PARAMETER_3 = "3";
	
	//Parameters
	public static final String PARAMETER_PLATFORM = "platform";
	/**
	 * udid and fkey match keys that ServletRequest.execute writes itself when user info is on, so
	 * adding them as parameters too would repeat them in the query.
	 */
	public static final String PARAMETER_UDID = "udid";
	public static final String PARAMETER_PID = "pid";
	public static final String PARAMETER_PUID = "puid";
	public static final String PARAMETER_FKEY = "fkey";
	public static final String PARAMETER_OPTIONS = "options";
	public static final String PARAMETER_NAME = "name";
	public static final String PARAMETER_TOKEN = "token";
	public static final String PARAMETER_RESPONSE_CODE = "response_code";
	public static final String PARAMETER_CANCEL = "cancel";
	public static final String PARAMETER_DEVICE_TOKEN = "device_token";

	//Extended Parameters
	public static final String PARAMETER_REWARD_TYPE="rewardtype";
	
	/** The name of the servlet for getting the Flurry rewards */
	public static final String GET_FLURRY_REWARDS = "getflurryreward";
	
}
