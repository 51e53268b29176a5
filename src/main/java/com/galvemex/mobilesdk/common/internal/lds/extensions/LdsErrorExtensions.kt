/*
 * Translates every LDSError variant into the SDK's SMError, so callers outside the LDS layer see a
 * single error type. The outer when dispatches on the error subclass. For the three kinds that
 * carry a reason, an inner when chooses the SMError by that reason. The error's message is carried
 * into the result wherever the target type takes one.
 */
package com.galvemex.mobilesdk.common.internal.lds.extensions

import com.galvemex.logandevicesupport.DeviceIOErrorReason
import com.galvemex.logandevicesupport.FeatureErrorReason
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.LdsCommunicationFailureReason
import com.galvemex.mobilesdk.common.InvalidArgumentReason
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.remotecontrol.RemoteControlFailureReason

/**
 * The outer and inner whens are all expressions without else. A new error subtype or reason
 * therefore stops compilation until it is mapped here.
 */
fun LDSError.toSMError(): SMError {
    return when (this) {
        is LDSError.GeneralError -> SMError.InternalError(message)
        is LDSError.FeatureError -> when (this.reason) {
            // Reasons that point at the caller's request become InvalidRequest or InvalidArgument.
            // Reasons that point at an LDS-side condition (missing parameter, no change required,
            // mismatch) become InternalError. Example: ValueOutOfBounds with message m yields
            // InvalidArgument(OutOfRange(m)).
            FeatureErrorReason.FeatureNotAvailable -> SMError.InvalidRequest(reason = InvalidRequestReason.InvalidState(message))
            FeatureErrorReason.MissingRequiredParameter -> SMError.InternalError(message)
            FeatureErrorReason.NoChangeRequired -> SMError.InternalError(message)
            FeatureErrorReason.FeatureNotSupported -> SMError.InvalidRequest(reason = InvalidRequestReason.Unsupported(message))
            FeatureErrorReason.ValueOutOfBounds -> SMError.InvalidArgument(
                reason = InvalidArgumentReason.OutOfRange(message)
            )
            FeatureErrorReason.Mismatch -> SMError.InternalError(message)
        }

        is LDSError.DeviceIOError -> when(this.reason) {
            // All three device IO reasons collapse into InternalError with the original message,
            // so an SDK caller cannot tell them apart.
            DeviceIOErrorReason.DeviceNotReadyForIoOperation,
            DeviceIOErrorReason.SamObjectNotFoundInReadResult,
            DeviceIOErrorReason.ValueNotFoundInPreferences -> SMError.InternalError(message)
        }
        is LDSError.CommunicationFailure -> when(this.reason) {
            // NotConnected is the only communication reason reported as InvalidRequest, and it
            // drops the LDS message.
            LdsCommunicationFailureReason.NotConnected -> SMError.InvalidRequest(InvalidRequestReason.NotConnected())
            // Lock-state, access-ID, operation, logic and transport failures share one
            // RemoteControlFailure.InternalError that keeps the message.
            LdsCommunicationFailureReason.InvalidDeviceLockState,
            LdsCommunicationFailureReason.PersistentAccessIdCheckFailed,
            LdsCommunicationFailureReason.VolatileAccessIdCheckFailed,
            LdsCommunicationFailureReason.PersistentAndVolatileAccessIdCheckFailed,
            LdsCommunicationFailureReason.OperationFailed,
            LdsCommunicationFailureReason.DeviceLogicError,
            LdsCommunicationFailureReason.CommunicationFailed -> SMError.RemoteControlFailure(
                RemoteControlFailureReason.InternalError(message)
            )
            // Low battery and charging each get their own RemoteControlFailure reason, without the
            // message.
            LdsCommunicationFailureReason.DeviceBatteryLow -> SMError.RemoteControlFailure(RemoteControlFailureReason.BatteryLow())
            LdsCommunicationFailureReason.DeviceIsCharging -> SMError.RemoteControlFailure(RemoteControlFailureReason.DeviceIsCharging())
        }

        is LDSError.FittingInfoError -> SMError.InternalError(message)
    }
}
