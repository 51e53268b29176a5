/*
 * Translates remote-control errors and warnings from the interface model into SDK failure reasons
 * and log messages. Errors map by code to a failure reason plus a Boolean flag, and warnings map
 * by code to a reason alone. Both turn their attached messages into SDK log messages through
 * toSdkLogMessage.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal

import com.galvemex.mobilesdk.common.Side
import com.galvemex.mobilesdk.common.internal.logging.LogMessage
import com.galvemex.mobilesdk.services.remotecontrol.RemoteControlFailureReason
import com.galvemex.remotecontrol.interfacemodel.common.RemoteControlError
import com.galvemex.remotecontrol.interfacemodel.common.RemoteControlErrorCode
import com.galvemex.remotecontrol.interfacemodel.common.RemoteControlWarning
import com.galvemex.remotecontrol.interfacemodel.common.RemoteControlWarningCode

/**
 * The side argument only reaches the result for INCONSISTENT_FITTING_ID_ERROR. The Boolean is true
 * for the internal, incompatible, unsupported, battery-low, fitting-id and persistency codes, and
 * false for all others. Because this when is an expression over a nullable enum, every code plus
 * null must be handled, so a new RemoteControlErrorCode stops compilation until it is mapped here.
 */
internal fun RemoteControlError.toBRCFailureReason(side: Side): Pair<RemoteControlFailureReason?, Boolean> =
    when (code) {
        // A missing code still yields InternalError, but paired with false, unlike the explicit
        // INTERNAL_ERROR case below, which pairs it with true.
        null -> RemoteControlFailureReason.InternalError() to false
        RemoteControlErrorCode.INTERNAL_ERROR -> RemoteControlFailureReason.InternalError() to true
        RemoteControlErrorCode.INCOMPATIBLE_HEARING_DEVICES -> RemoteControlFailureReason.IncompatibleDevice() to true
        RemoteControlErrorCode.HEARING_DEVICE_NOT_SUPPORTED -> RemoteControlFailureReason.UnsupportedDevice() to true
        // All three device-access failures collapse into one ConnectionError.
        RemoteControlErrorCode.HEARING_DEVICE_ACCESS_FAILED,
        RemoteControlErrorCode.HEARING_DEVICE_ACCESS_FAILED_NOT_READY,
        RemoteControlErrorCode.HEARING_DEVICE_ACCESS_FAILED_NOT_CONNECTED -> RemoteControlFailureReason.ConnectionError() to false
        // Fitting-state lookup problems, such as a timeout or no internet connection, are reported
        // as one translation failure together with interpretation failures.
        RemoteControlErrorCode.UNKNOWN_FITTING_STATE_REQUEST_TIMEOUT,
        RemoteControlErrorCode.UNKNOWN_FITTING_STATE_SERVICE_UNAVAILABLE,
        RemoteControlErrorCode.UNKNOWN_FITTING_STATE_UNSPECIFIED_ERROR,
        RemoteControlErrorCode.UNKNOWN_FITTING_STATE_NO_INTERNET_CONNECTION,
        RemoteControlErrorCode.FITTING_STATE_INTERPRETATION_FAILED -> RemoteControlFailureReason.FittingStateTranslationFailed() to false
        RemoteControlErrorCode.BATTERY_LOW -> RemoteControlFailureReason.BatteryLow() to true
        RemoteControlErrorCode.INCONSISTENT_FITTING_ID_ERROR -> RemoteControlFailureReason.InconsistentFittingIdError(side) to true
        RemoteControlErrorCode.WRONG_PERSISTENT_AND_VOLATILE_ACCESS_ID_ASSUMPTION,
        RemoteControlErrorCode.WRONG_PERSISTENT_ACCES_ID_ASSUMPTION,
        RemoteControlErrorCode.WRONG_VOLATILE_ACCESS_ID_ASSUMPTION,
        -> RemoteControlFailureReason.CommunicationError() to false
        // This is the only code with no failure reason, so callers receive null paired with false.
        RemoteControlErrorCode.UNEXPECTED_ACTIVE_PRESET -> null to false
        // A fitting not prepared for custom programs is reported the same way as a failed programs
        // write.
        RemoteControlErrorCode.PRESETS_PERSISTENCY_WRITE_FAILURE,
        RemoteControlErrorCode.FITTING_NOT_PREPARED_FOR_CUSTOM_PROGRAMS,
        -> RemoteControlFailureReason.PersistencyFailureReason.ProgramsPersistencyWriteFailure() to true
        RemoteControlErrorCode.PRESETS_PERSISTENCY_READ_FAILURE,
        -> RemoteControlFailureReason.PersistencyFailureReason.ProgramsPersistencyReadFailure() to true
        RemoteControlErrorCode.PRESETS_PERSISTENCY_SCHEMA_UNKNOWN,
        -> RemoteControlFailureReason.PersistencyFailureReason.ProgramsPersistencySchemaUnknown() to true
    }

/**
 * Total mapping with no flag and no side. The warning PRESETS_PERSISTENCY_READ_FAILURE reuses the
 * same ProgramsPersistencyReadFailure type as the error path.
 */
internal fun RemoteControlWarningCode.toSdkFailureReason(): RemoteControlFailureReason =
    when (this) {
        RemoteControlWarningCode.INITIALIZATION_FROM_FITTING_FAILED -> RemoteControlFailureReason.FittingStateTranslationFailed()
        RemoteControlWarningCode.TOGGLE_FULL -> RemoteControlFailureReason.PersistencyFailureReason.ToggleFull()
        RemoteControlWarningCode.CUSTOM_PRESETS_FULL -> RemoteControlFailureReason.PersistencyFailureReason.CustomProgramsFull()
        RemoteControlWarningCode.CUSTOM_PRESETS_FULL_FOR_BASE_PROGRAM -> RemoteControlFailureReason.PersistencyFailureReason.CustomProgramsFullForBaseProgram()
        RemoteControlWarningCode.BINAURAL_MISMATCH_RESOLUTION -> RemoteControlFailureReason.PersistencyFailureReason.BinauralMismatchResolution()
        RemoteControlWarningCode.EXCEEDING_PRESETS_DELETED -> RemoteControlFailureReason.PersistencyFailureReason.ExceedingProgramsDeleted()
        RemoteControlWarningCode.PRESETS_PERSISTENCY_READ_FAILURE -> RemoteControlFailureReason.PersistencyFailureReason.ProgramsPersistencyReadFailure()
        RemoteControlWarningCode.EXTERNAL_DEVICE_MODIFIED_PRESETS -> RemoteControlFailureReason.PersistencyFailureReason.ExternalDeviceModifiedPrograms()
    }

/**
 * The messages here are not nullable, so this always returns a list, which is empty when the error
 * has no messages.
 */
internal fun RemoteControlError.toSdkLogMessages(): List<LogMessage> = messages.map { it.toSdkLogMessage() }

/**
 * Warning messages may be null, and then null is returned rather than an empty list.
 */
internal fun RemoteControlWarning.toSdkLogMessages(): List<LogMessage>? = messages?.map { it.toSdkLogMessage() }
