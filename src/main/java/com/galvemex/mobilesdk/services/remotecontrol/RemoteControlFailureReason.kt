/*
 * This file models the reasons a remote control operation can fail as a sealed hierarchy, so a
 * `when` over it can be exhaustive. Each subclass has a default description that callers may
 * replace through its constructor, and toString reports the runtime class name with that text. The
 * persistency-related reasons sit under a nested sealed class, so one `is
 * PersistencyFailureReason` check matches all of them. The subclasses are plain classes without an
 * equals override, so two instances compare by identity, not by type or description.
 */
package com.galvemex.mobilesdk.services.remotecontrol

import com.galvemex.mobilesdk.common.Side

/**
 * The base default is an empty description; every subclass shown passes its own default text.
 */
public sealed class RemoteControlFailureReason(public val description: String = "") {
    public override fun toString(): String {
        // The simple name comes from the runtime class. For example, BatteryLow() prints as
        // "BatteryLow(description='Battery low.')", and a nested reason prints without its outer
        // class prefix.
        return "${this::class.java.simpleName}(description='$description')"
    }

    public class BatteryLow(description: String = "Battery low.") : RemoteControlFailureReason(description)

    /**
     * Failure reasons originating by a failure of the persistency service.
     */
    public sealed class PersistencyFailureReason(description: String = "") :
        RemoteControlFailureReason(description) {
        public class BinauralMismatchResolution(description: String = "Mismatch resolution between fittings during sync.") :
            PersistencyFailureReason(description)

        public class ExceedingProgramsDeleted(description: String = "Cached programs exceeding the hardware limitations were deleted automatically.") :
            PersistencyFailureReason(description)

        public class ProgramsPersistencySchemaUnknown(description: String = "Persistency Schema Unknown") :
            PersistencyFailureReason(description)

        public class ProgramsPersistencyReadFailure(description: String = "Failed to read from persistent user settings from an external device.") :
            PersistencyFailureReason(description)

        public class ProgramsPersistencyWriteFailure(description: String = "Failed to write persistent user settings to an external device.") :
            PersistencyFailureReason(description)

        public class ExternalDeviceModifiedPrograms(description: String = "An external device has modified programs since they were last seen.") :
            PersistencyFailureReason(description)

        public class CustomProgramsFull(description: String = "Was not able to save custom program, as the maximum number of custom programs was reached.") :
            PersistencyFailureReason(description)

        public class CustomProgramsFullForBaseProgram(description: String = "Was not able to save custom program, since there were too many programs already saved for that base program.") :
            PersistencyFailureReason(description)

        public class ToggleFull(description: String = "Toggle positions were already full, no program saved on the toggle.") :
            PersistencyFailureReason(description)
    }

    public class CommunicationError(description: String = "Communication error.") :
        RemoteControlFailureReason(description)

    public class ConnectionError(description: String = "Connection error.") :
        RemoteControlFailureReason(description)

    /**
     * Fitting state translation failed.
     */
    public class FittingStateTranslationFailed(description: String = "Fitting state translation failed.") :
        RemoteControlFailureReason(description)

    /**
     * The side is extra data carried with the reason, and it may be null. toString does not
     * include it, so it must be read from the field.
     */
    public class InconsistentFittingIdError(
        public val side: Side?,
        description: String = "Inconsistent fitting ID detected on device."
    ) :
        RemoteControlFailureReason(description)

    public class UnsupportedDevice(description: String = "Unsupported device.") :
        RemoteControlFailureReason(description)

    public class IncompatibleDevice(description: String = "Incompatible device.") :
        RemoteControlFailureReason(description)

    public class DeviceIsCharging(description: String = "Device is charging") :
        RemoteControlFailureReason(description)

    public class InternalError(description: String = "Internal error") :
        RemoteControlFailureReason(description)

    /**
     * The default text is two literals joined with +, forming one sentence.
     */
    public class DeviceStateChanged(
        description: String = "Device state changed. A button on the device was pressed or a value was " +
                "changed with BasicRemoteControlService."
    ) : RemoteControlFailureReason(description)
}
