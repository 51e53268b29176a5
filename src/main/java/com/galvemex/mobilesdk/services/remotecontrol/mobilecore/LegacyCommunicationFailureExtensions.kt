/*
 * Converts a legacy MobileCore communication failure reason into the remote control component's
 * failure value, which read responses use as their error.
 */
package com.galvemex.mobilesdk.services.remotecontrol.mobilecore

import com.galvemex.mobilecore.CommunicationFailureReason
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.common.CommunicationFailure

/**
 * Each legacy MobileCore failure reason maps onto the remote control failure of the same name.
 */
internal fun CommunicationFailureReason.toRCCommunicationFailure(): CommunicationFailure = when (this) {
    // The when is an expression with no else branch, so a reason added to the legacy type stops
    // this from compiling until that reason gets its own mapping.
    CommunicationFailureReason.NotConnected -> CommunicationFailure.NOT_CONNECTED
    CommunicationFailureReason.CommunicationFailed -> CommunicationFailure.COMMUNICATION_FAILED
    CommunicationFailureReason.DeviceBatteryLow -> CommunicationFailure.DEVICE_BATTERY_LOW
    CommunicationFailureReason.DeviceLogicError -> CommunicationFailure.DEVICE_LOGIC_ERROR
    CommunicationFailureReason.InvalidDeviceLockState -> CommunicationFailure.INVALID_DEVICELOCK_STATE
    CommunicationFailureReason.PersistentAccessIdCheckFailed -> CommunicationFailure.PERSISTENT_ACCESS_ID_CHECK_FAILED
    CommunicationFailureReason.VolatileAccessIdCheckFailed -> CommunicationFailure.VOLATILE_ACCESS_ID_CHECK_FAILED
    CommunicationFailureReason.PersistentAndVolatileAccessIdCheckFailed -> CommunicationFailure.PERSISTENT_AND_VOLATILE_ACCESS_ID_CHECK_FAILED
    CommunicationFailureReason.OperationFailed -> CommunicationFailure.OPERATION_FAILED
}
