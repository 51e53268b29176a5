/*
 * Translates each mobile core communication failure reason into the LDS library's matching failure
 * reason, one value for one value, so failures reported by the core can be passed on in the form
 * LDS expects.
 */
package com.galvemex.mobilesdk.common.internal.lds.extensions

import com.galvemex.logandevicesupport.LdsCommunicationFailureReason
import com.galvemex.mobilecore.CommunicationFailureReason

internal fun CommunicationFailureReason.toLdsCommunicationFailureReason(): LdsCommunicationFailureReason {
    // The when has no else branch, so adding a reason to the core type without a mapping here
    // stops compilation instead of silently falling through.
    return when (this) {
        CommunicationFailureReason.NotConnected -> LdsCommunicationFailureReason.NotConnected
        CommunicationFailureReason.CommunicationFailed -> LdsCommunicationFailureReason.CommunicationFailed
        CommunicationFailureReason.DeviceBatteryLow -> LdsCommunicationFailureReason.DeviceBatteryLow
        CommunicationFailureReason.DeviceLogicError -> LdsCommunicationFailureReason.DeviceLogicError
        CommunicationFailureReason.InvalidDeviceLockState -> LdsCommunicationFailureReason.InvalidDeviceLockState
        CommunicationFailureReason.PersistentAccessIdCheckFailed -> LdsCommunicationFailureReason.PersistentAccessIdCheckFailed
        CommunicationFailureReason.VolatileAccessIdCheckFailed -> LdsCommunicationFailureReason.VolatileAccessIdCheckFailed
        CommunicationFailureReason.PersistentAndVolatileAccessIdCheckFailed -> LdsCommunicationFailureReason.PersistentAndVolatileAccessIdCheckFailed
        CommunicationFailureReason.OperationFailed -> LdsCommunicationFailureReason.OperationFailed
    }
}
