package com.galvemex.mobilecore

/**
 * The enum lists possible errors that may occur during a communication with a device.
 *
 */
enum class CommunicationFailureReason {
    /**
     * Ordinals follow declaration order, so appending keeps existing values stable.
     */
    NotConnected,
    CommunicationFailed,
    DeviceBatteryLow,
    DeviceLogicError,
    InvalidDeviceLockState,
    PersistentAccessIdCheckFailed,
    VolatileAccessIdCheckFailed,
    PersistentAndVolatileAccessIdCheckFailed,
    OperationFailed
}
