package com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.common

/**
 * Communication failures triggered from the device side.
 */
enum class CommunicationFailure {
    /**
     * Device is not connected to phone
     */
    NOT_CONNECTED,

    /**
     * Device is connected to phone and the scan link has been started,
     * but device responds invalid or no response
     */
    COMMUNICATION_FAILED,

    /**
     * Device has a low battery level
     */
    DEVICE_BATTERY_LOW,

    /**
     * Device has an internal logic error
     */
    DEVICE_LOGIC_ERROR,

    /**
     * Neither the hearing device nor the default.DevicelockFeature service respond as expected when retrieving the lock state
     */
    INVALID_DEVICELOCK_STATE,

    /**
     * Device reported that the persistent part of the stored access ID is not identical to the host access ID.
     */
  PERSISTENT_ACCESS_ID_CHECK_FAILED,

    /**
     * Device reported that the volatile part of the stored access ID is not identical to the host access ID.
     */
    VOLATILE_ACCESS_ID_CHECK_FAILED,

    /**
     * Device reported that both, the persistent and the volatile part of the stored access ID is not identical to the host access ID.
     */
    PERSISTENT_AND_VOLATILE_ACCESS_ID_CHECK_FAILED,

    /**
     * Device or service reported the status failed
     */
    OPERATION_FAILED,
}
