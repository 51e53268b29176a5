/*
 * Abstract one-method receiver passed to MCBridge.readFile; it delivers the file bytes together
 * with an MCCommunicationFailure value.
 */
package com.galvemex.mobileapps.mobilecore;

public abstract class MCReadFileCallback {
    public abstract void onFileRead(String deviceHandle,
                                    String fileName,
                                    byte[] content,
                                    MCCommunicationFailure commFailure);
}
