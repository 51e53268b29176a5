package com.galvemex.mobileapps.deviceabstractionsdk;

/**
 * Data logging read from a device by the native SDK.
 */
public abstract class SDKDataLogging {
}
