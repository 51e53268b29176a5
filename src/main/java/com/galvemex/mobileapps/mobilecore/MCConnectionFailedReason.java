package com.galvemex.mobileapps.mobilecore;

/**
 * The reason of the connection error
 */
public enum MCConnectionFailedReason {

    /**
     * Any nondescriptive error
     */
    FAILED,

     /**
      * For any reason, e.g. another connectDevice was called
      */
    CANCELLED,

     /**
      * On calling connectDevice, the device was in a state that does not allow opening a device. I.e. another device (for
      * binaural fittings) was in the 'about to open' or 'opening' state, or the discovery on one of the devices was
      * still ongoing.
      */
    INVALID_STATE,

     /**
      * Not compatible MobileCore protocol between hearing-device and the app.
      */
    INCOMPATIBLE_PROTOCOL,

      /**
       * Known to one side but deleted on the other.
       */
    PAIRING_LOST,

     /**
      * Pairing is possible and confirmed, but was rejected by another peer, perhaps one which has been unpaired, but
      * not deleted on the other side.
      */
    REMOTE_PAIRING_LOST,

     /**
      * A service with a higher priority has blocked access to this device
      */
    BUSY_HIGHER_PRIO_SERVICE,
    BLUETOOTH_ADAPTER_TURNED_OFF,
    INSUFFICIENT_APP_PERMISSIONS,
    DEVICE_HEARING_SYSTEM_TYPE_CI_BIMODAL_HI
}
