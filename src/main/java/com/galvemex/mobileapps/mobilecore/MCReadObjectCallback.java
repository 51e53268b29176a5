/*
 * Abstract receiver passed to MCBridge.readObjects; it delivers the MCObjectResponse list with an
 * MCCommunicationFailure value.
 */
package com.galvemex.mobileapps.mobilecore;

import java.util.ArrayList;

public abstract class MCReadObjectCallback {
    public abstract void onObjectRead(String deviceHandle, ArrayList<MCObjectResponse> objectResponses,
                                      MCCommunicationFailure commFailure);
}
