/*
 * Callback that receives the new WebConnectionType after each connectivity broadcast.
 */
package com.galvemex.mobilesdk.platformabstraction.webconnectivity;

public interface WebConnectivityObserver {

    void onConnectivityStateChanged(WebConnectionType type);
}
