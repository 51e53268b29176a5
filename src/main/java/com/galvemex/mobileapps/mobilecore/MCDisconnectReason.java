package com.galvemex.mobileapps.mobilecore;

/**
 * Enumeration of the possible causes for a disconnection
 */
public enum  MCDisconnectReason {
     /**
      * The disconnection was induced locally, i.e. with the call to disconnectDevice.
      */
    LOCAL_TERMINATED,

     /**
      * The disconnection was induced remotely, i.e. by the HA or by the user manually disconnecting the BLE link
      * (f.e. by walking away).
      */
    REMOTE_TERMINATED,

     /**
      * Another connection has been established (regardless of application).
      */
    OVERRULED
}
