/*
 * Lists communication failure reasons; access id check failures are split by whether the
 * persistent id, the volatile id, or both failed.
 */
package com.galvemex.logandevicesupport

/**
 * Why the communication with a device failed.
 */
enum class LdsCommunicationFailureReason {
    NotConnected,
    CommunicationFailed,
    DeviceBatteryLow,
    DeviceIsCharging,
    DeviceLogicError,
    InvalidDeviceLockState,
    PersistentAccessIdCheckFailed,
    VolatileAccessIdCheckFailed,
    PersistentAndVolatileAccessIdCheckFailed,
    OperationFailed
}
