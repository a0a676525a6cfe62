package com.garsafen.mobile.android;

/**
 * Type of the SDK's pluggable parts, which SmsReceiverFactory.newInstanceByName creates by class
 * name. Implementations need a public no-argument constructor.
 */
public interface Provider {
}
