/*
 * Abstract lookup of one info item string by hw, sw and key, answered as result or error.
 */
package com.galvemex.mobileapps.deviceabstractionhardware;

public abstract class InfoAccessPoint {
    public abstract StringResultOrError getInfoItemString(String hw, String sw, String key);
}
