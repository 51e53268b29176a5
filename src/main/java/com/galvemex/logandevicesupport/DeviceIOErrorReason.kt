package com.galvemex.logandevicesupport

/**
 * Internal causes of failed device or preferences IO.
 */
enum class DeviceIOErrorReason {
    /** Reading a SAM object failed because it was not part of the read result. */
    SamObjectNotFoundInReadResult,

    /** Tried to perform an IO operation while the device was not ready for it. */
    DeviceNotReadyForIoOperation,

    /** Reading a value from SharedPreferences failed because there is no value for the given key. */
    ValueNotFoundInPreferences
}
