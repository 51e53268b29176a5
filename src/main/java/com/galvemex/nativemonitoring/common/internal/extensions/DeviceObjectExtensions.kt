/*
 * Converts device objects read from the device into the monitoring layer's domain values, and
 * builds a few outgoing values in the other direction. Most converters extend the general
 * DeviceObject, downcast it to the one generated subtype they expect, pick fields from its
 * content, and map generated enums onto domain enums through small exhaustive when mappers. The
 * only shared state is the constant device epoch offset, which the wearing-time and fitting-date
 * converters add to device timestamps. For rolling logs, stateObjectId turns a log table id into
 * the id of its status object, and toRollingLogState reads that status object into sequence
 * numbers and an element count. The calls are independent of one another, but every cast is
 * unchecked, so a caller passing the wrong subtype gets a ClassCastException.
 */
package com.galvemex.nativemonitoring.common.internal.extensions

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.generated.AttachedPowerSourceDeviceObject
import com.galvemex.communicationtypes.generated.AutoOnOutOfChargerDeviceObject
import com.galvemex.communicationtypes.generated.BatteryRemainingUsageTimeDeviceObject
import com.galvemex.communicationtypes.generated.BatteryRemainingUsageTimeQuality
import com.galvemex.communicationtypes.generated.BatteryStateOfChargeDeviceObject
import com.galvemex.communicationtypes.generated.BleAudioBroadcastPersistentOnOffConfigDeviceObject
import com.galvemex.communicationtypes.generated.BootCycleIdDeviceObject
import com.galvemex.communicationtypes.generated.BtClassicHfpAllowedDeviceObject
import com.galvemex.communicationtypes.generated.BtClassicPairedDeviceInfo
import com.galvemex.communicationtypes.generated.BtClassicPairedDeviceInfoTableDeviceObject
import com.galvemex.communicationtypes.generated.BtClassicPairingActivationState
import com.galvemex.communicationtypes.generated.BtClassicPairingActivationStateTableDeviceObject
import com.galvemex.communicationtypes.generated.ChargingPeriodsDeviceObject
import com.galvemex.communicationtypes.generated.CrosDoubleTapConfigurationDeviceObject
import com.galvemex.communicationtypes.generated.DataLoggingUserDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.DoubleTapConfigurationDeviceObject
import com.galvemex.communicationtypes.generated.EventLogStatusDeviceObject
import com.galvemex.communicationtypes.generated.ExceptionLogBlobStatusDeviceObject
import com.galvemex.communicationtypes.generated.ExceptionLogStatusDeviceObject
import com.galvemex.communicationtypes.generated.FittingIdDeviceObject
import com.galvemex.communicationtypes.generated.HfpSupportWideBandSpeechDeviceObject
import com.galvemex.communicationtypes.generated.HiSide
import com.galvemex.communicationtypes.generated.IcsIdDeviceObject
import com.galvemex.communicationtypes.generated.ImplantBackTelemetryRssiTableDeviceObject
import com.galvemex.communicationtypes.generated.ImplantConfigurationDeviceObject
import com.galvemex.communicationtypes.generated.ImplantImpedanceMeasurementDataDeviceObject
import com.galvemex.communicationtypes.generated.ImplantLockInfoDeviceObject
import com.galvemex.communicationtypes.generated.ImplantMeasurementInfoDeviceObject
import com.galvemex.communicationtypes.generated.IntervalLoggingDeviceObject
import com.galvemex.communicationtypes.generated.ListeningCheckMicSelection
import com.galvemex.communicationtypes.generated.MyRemoteDeviceIdDeviceObject
import com.galvemex.communicationtypes.generated.PhoneEarSideDeviceObject
import com.galvemex.communicationtypes.generated.ProgramTransitionLogStatusDeviceObject
import com.galvemex.communicationtypes.generated.RogerLicensesDeviceObject
import com.galvemex.communicationtypes.generated.SelfTestInfoDeviceObject
import com.galvemex.communicationtypes.generated.SetCiDigitalListeningCheckModeAction
import com.galvemex.communicationtypes.generated.SingleTapSensitivityDeviceObject
import com.galvemex.communicationtypes.generated.TMicSignalStatusDeviceObject
import com.galvemex.communicationtypes.generated.TapGestureAction
import com.galvemex.communicationtypes.generated.TapSensitivityDeviceObject
import com.galvemex.communicationtypes.generated.TimeSinceRebootDeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingBaselineDeviceObject
import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.common.internal.DoubleTapConfiguration
import com.galvemex.nativemonitoring.device.Side
import com.galvemex.nativemonitoring.services.analytics.internal.RollingLogState
import com.galvemex.nativemonitoring.services.configuration.autoon.AutoOnState
import com.galvemex.nativemonitoring.services.configuration.broadcastaudioactivationstate.BroadcastAudioActivationState
import com.galvemex.nativemonitoring.services.configuration.digitallisteningcheckmode.DigitalListeningCheckModeAction
import com.galvemex.nativemonitoring.services.configuration.digitallisteningcheckmode.DigitalListeningCheckModeMicSelection
import com.galvemex.nativemonitoring.services.configuration.doubletapcontrol.doubletapaction.DoubleTapAction
import com.galvemex.nativemonitoring.services.configuration.hfpwideband.HfpWideBandState
import com.galvemex.nativemonitoring.services.configuration.tapsensitivity.TapSensitivity
import com.galvemex.nativemonitoring.services.monitoring.attachedpowersource.AttachedPowerSource
import com.galvemex.nativemonitoring.services.monitoring.attachedpowersource.AttachedPowerSourceBox
import com.galvemex.nativemonitoring.services.monitoring.batteryremainingusagetime.BatteryRemainingUsageTime
import com.galvemex.nativemonitoring.services.monitoring.implantbacktelemetryrssitable.ImplantBackTelemetryRssiTable
import com.galvemex.nativemonitoring.services.monitoring.implantconfiguration.ImplantConfiguration
import com.galvemex.nativemonitoring.services.monitoring.implantconfiguration.ImplantGround
import com.galvemex.nativemonitoring.services.monitoring.implanticsid.ImplantIcsIdInfo
import com.galvemex.nativemonitoring.services.monitoring.implantlockinfo.ImplantLockInfo
import com.galvemex.nativemonitoring.services.monitoring.implantlockinfo.ImplantLockState
import com.galvemex.nativemonitoring.services.monitoring.implantmeasurement.ImplantMeasurementError
import com.galvemex.nativemonitoring.services.monitoring.implantmeasurement.ImplantMeasurementInfo
import com.galvemex.nativemonitoring.services.monitoring.implantmeasurement.ImplantMeasurementState
import com.galvemex.nativemonitoring.services.monitoring.implantmeasurement.impedances.ImplantImpedancesMeasurement
import com.galvemex.nativemonitoring.services.monitoring.implantmeasurement.impedances.ImplantImpedancesMeasurementData
import com.galvemex.nativemonitoring.services.monitoring.rogerlicenseinfo.RogerLicenseInfo
import com.galvemex.nativemonitoring.services.monitoring.rogerlicenseinfo.RogerLicenseStatus
import com.galvemex.nativemonitoring.services.monitoring.selftestinfo.SelfTestInfo
import com.galvemex.nativemonitoring.services.monitoring.tmicsignalstatus.TMicSignalStatus
import com.galvemex.nativemonitoring.services.monitoring.wearingtime.WearingTime

import java.time.Instant
import java.util.Date

// Device timestamps count seconds from 2000-01-01 UTC instead of the Unix epoch
private val deviceEpochSecondsOffset = Instant.parse("2000-01-01T00:00:00Z").epochSecond

/**
 * The cast is unchecked, so any other DeviceObject subtype throws ClassCastException instead of
 * giving an empty list. The table content becomes a List of the generated
 * BtClassicPairedDeviceInfo entries, with no mapping to a domain type.
 */
internal fun DeviceObject.toBtClassicPairedDeviceInfo(): List<BtClassicPairedDeviceInfo> {
    return (this as BtClassicPairedDeviceInfoTableDeviceObject).content.toList()
}

/**
 * Same pattern as the paired-device table: a cast and then a List of generated entries, with no
 * per-entry conversion.
 */
internal fun DeviceObject.toBtClassicPairingActivationStates(): List<BtClassicPairingActivationState> {
    return (this as BtClassicPairingActivationStateTableDeviceObject).content.toList()
}

/**
 * This function only casts and unwraps the content. The autoOn field's own toAutoOnState extension
 * does the actual conversion to the domain state.
 */
internal fun DeviceObject.toAutoOnState(): AutoOnState {
    return (this as AutoOnOutOfChargerDeviceObject).content.autoOn.toAutoOnState()
}

/**
 * The remaining time is read as minutes and narrowed to Int with toInt. The quality enum is
 * translated one to one. The domain quality type has the same simple name as the imported
 * generated one, so it is written with its full package to tell the two apart.
 */
internal fun DeviceObject.toBatteryRemainingUsageTime(): BatteryRemainingUsageTime {
    val content = (this as BatteryRemainingUsageTimeDeviceObject).content
    val remainingUsageTimeInMinutes = content.remainingUsageTime.toInt()
    // This when has no else branch, so a new generated quality constant stops compilation here
    // until it gets a mapping.
    val quality = when (content.quality) {
        BatteryRemainingUsageTimeQuality.INVALID -> com.galvemex.nativemonitoring.services.monitoring.batteryremainingusagetime.BatteryRemainingUsageTimeQuality.INVALID
        BatteryRemainingUsageTimeQuality.LOW_PRECISION_ESTIMATE -> com.galvemex.nativemonitoring.services.monitoring.batteryremainingusagetime.BatteryRemainingUsageTimeQuality.LOW_PRECISION_ESTIMATE
        BatteryRemainingUsageTimeQuality.HIGH_PRECISION_ESTIMATE -> com.galvemex.nativemonitoring.services.monitoring.batteryremainingusagetime.BatteryRemainingUsageTimeQuality.HIGH_PRECISION_ESTIMATE
    }
    return BatteryRemainingUsageTime(remainingUsageTimeInMinutes, quality)
}

/**
 * Returns the raw value inside bsocLevel with no scaling or range check, so whatever scale the
 * device reports passes through unchanged.
 */
internal fun DeviceObject.toBatteryStateOfCharge(): Int {
    val batteryStateOfCharge = this as BatteryStateOfChargeDeviceObject
    return batteryStateOfCharge.content.bsocLevel.value
}

/**
 * Returns the boot cycle id exactly as the device stores it, as a Long.
 */
internal fun DeviceObject.toBootCycleId(): Long {
    val bootCycleId = this as BootCycleIdDeviceObject
    return bootCycleId.content.bootCycleId
}

/**
 * Returns the device's HFP-allowed flag without interpretation; the local name says enabled, but
 * the field read is btClassicHfpAllowed.
 */
internal fun DeviceObject.toBtClassicHfpAllowed(): Boolean {
    val btClassicHfpEnabled = this as BtClassicHfpAllowedDeviceObject
    return btClassicHfpEnabled.content.btClassicHfpAllowed
}

/**
 * The receiver is already the typed baseline object, so no runtime cast can fail here. Both the
 * usage seconds and the start time come from the baseline record.
 */
internal fun UsageLoggingBaselineDeviceObject.toWearingTime(): WearingTime {
    val wearingTime = this.content
    val secondsOfUsage = wearingTime.secondsOfUsage
    val startTime = wearingTime.startTime.seconds
    return calculateWearingTime(secondsOfUsage.toInt(), startTime)
}

/**
 * Gives the same result shape as the baseline variant, but from the user data log. Here usage
 * counts seconds of operation since the last logging reset, and the start date is that reset time.
 */
internal fun DataLoggingUserDeviceObject.toWearingTime(): WearingTime {
    val dataLoggingUser = this.content
    val secondsOfUsage = dataLoggingUser.secondsOfOperationSinceLastLoggingReset
    val startTime = dataLoggingUser.lastLoggingResetTime.seconds
    return calculateWearingTime(secondsOfUsage.toInt(), startTime)
}

/**
 * Moves device-epoch seconds onto the Unix epoch before wrapping them in a Date; secondsOfUsage
 * passes through untouched. Example: startTime 86400 gives 946684800 + 86400 = 946771200, which is
 * 2000-01-02T00:00:00Z.
 */
private fun calculateWearingTime(secondsOfUsage: Int, startTime: Long): WearingTime {
    val startDate = Instant.ofEpochSecond(deviceEpochSecondsOffset + startTime).let { Date.from(it) }
    return WearingTime(secondsOfUsage, startDate)
}

internal fun DeviceObject.toCrosDoubleTapConfiguration(): DoubleTapConfiguration {
    val content = (this as CrosDoubleTapConfigurationDeviceObject).content

    return DoubleTapConfiguration(
        acceptStreamAndEndCallEnabled = content.acceptStreamAndEndCallEnabled,
        doubleTapAction = content.defaultAction.toDoubleTapAction(),
    )
}

/**
 * Same field mapping as the CROS variant, read from DoubleTapConfigurationDeviceObject. If
 * DoubleTapConfiguration gains a field, both converters need the same change.
 */
internal fun DeviceObject.toDoubleTapConfiguration(): DoubleTapConfiguration {
    val content = (this as DoubleTapConfigurationDeviceObject).content

    return DoubleTapConfiguration(
        acceptStreamAndEndCallEnabled = content.acceptStreamAndEndCallEnabled,
        doubleTapAction = content.defaultAction.toDoubleTapAction(),
    )
}

/**
 * The arguments are positional and both are RogerLicenseStatus, so swapping the school/adult 02
 * and adult 03 statuses would still compile. Their order must match the RogerLicenseInfo
 * constructor.
 */
internal fun DeviceObject.toRogerLicenseInfo(): RogerLicenseInfo {
    val content = (this as RogerLicensesDeviceObject).content
    return RogerLicenseInfo(
        content.schoolAdult02LicenseStatus.toRogerLicenseStatus(),
        content.adult03LicenseStatus.toRogerLicenseStatus(),
    )
}

/**
 * Returns an Instant, while the wearing-time path returns a Date. The same epoch shift applies, so
 * a modificationDate of 0 seconds becomes 2000-01-01T00:00:00Z.
 */
internal fun DeviceObject.toFittingDate(): Instant {
    val modificationDateSeconds = (this as FittingIdDeviceObject).content.modificationDate.seconds
    return Instant.ofEpochSecond(deviceEpochSecondsOffset + modificationDateSeconds)
}

/**
 * Unwraps the wide-band speech field and passes it to that field's own toHfpWideBandState
 * extension for the domain mapping.
 */
internal fun DeviceObject.toHfpWideBandState(): HfpWideBandState {
    val supportWideBandSpeech = this as HfpSupportWideBandSpeechDeviceObject

    return supportWideBandSpeech.content.supportWideBandSpeech.toHfpWideBandState()
}

/**
 * Returns the raw flag from the phone ear side object; a cast failure throws rather than returning
 * false.
 */
internal fun DeviceObject.isPhoneEarSide(): Boolean {
    return (this as PhoneEarSideDeviceObject).content.isPhoneEarSide
}

internal fun DeviceObject.toRemoteDeviceId(): Array<Short> {
    return (this as MyRemoteDeviceIdDeviceObject).content.remoteDeviceId
}

@Throws(MonitoringError.InvalidArgument::class)
internal fun DeviceObject.toRollingLogState(): RollingLogState {
    // Dispatches on the runtime type of the status object. Each of the six accepted types exposes
    // oldestSeqNo, newestSeqNo and arrayElementCount. Each branch repeats the same construction
    // against its own smart-cast type. Any other object falls through to the else branch.
    return when (this) {
        is EventLogStatusDeviceObject -> {
            RollingLogState(
                oldestSequenceNumber = this.content.oldestSeqNo,
                newestSequenceNumber = this.content.newestSeqNo,
                arrayCount = this.content.arrayElementCount
            )
        }

        is ExceptionLogStatusDeviceObject -> {
            RollingLogState(
                oldestSequenceNumber = this.content.oldestSeqNo,
                newestSequenceNumber = this.content.newestSeqNo,
                arrayCount = this.content.arrayElementCount
            )
        }

        is ExceptionLogBlobStatusDeviceObject -> {
            RollingLogState(
                oldestSequenceNumber = this.content.oldestSeqNo,
                newestSequenceNumber = this.content.newestSeqNo,
                arrayCount = this.content.arrayElementCount
            )
        }

        is IntervalLoggingDeviceObject -> {
            RollingLogState(
                oldestSequenceNumber = this.content.oldestSeqNo,
                newestSequenceNumber = this.content.newestSeqNo,
                arrayCount = this.content.arrayElementCount
            )
        }

        is ProgramTransitionLogStatusDeviceObject -> {
            RollingLogState(
                oldestSequenceNumber = this.content.oldestSeqNo,
                newestSequenceNumber = this.content.newestSeqNo,
                arrayCount = this.content.arrayElementCount
            )
        }

        is ChargingPeriodsDeviceObject -> {
            RollingLogState(
                oldestSequenceNumber = this.content.oldestSeqNo,
                newestSequenceNumber = this.content.newestSeqNo,
                arrayCount = this.content.arrayElementCount
            )
        }

        else -> {
            // To support a new rolling log, add a branch here and a matching entry in
            // stateObjectId; otherwise one of the two lookups throws IllegalStateException.
            throw IllegalStateException("Cannot convert instance of device object $this into RollingLogState")
        }
    }
}

// Maps a rolling log table to the device object that holds its status
internal val DeviceObjectId.stateObjectId: DeviceObjectId
    get() = when (this) {
        // Tells callers which status object to read for a given log table. Several tables can
        // share one status object: all four interval logging tables resolve to INTERVAL_LOGGING,
        // and both program transition tables resolve to PROGRAM_TRANSITION_LOG_STATUS. Ids that
        // are not listed throw IllegalStateException, and that includes the status ids themselves.
        DeviceObjectId.EVENT_LOG_TABLE -> DeviceObjectId.EVENT_LOG_STATUS
        DeviceObjectId.EXCEPTION_LOG -> DeviceObjectId.EXCEPTION_LOG_STATUS
        DeviceObjectId.EXCEPTION_LOG_BLOB -> DeviceObjectId.EXCEPTION_LOG_BLOB_STATUS
        DeviceObjectId.INTERVAL_LOGGING_HISTOGRAM_NFE_TABLE,
        DeviceObjectId.INTERVAL_LOGGING_HISTOGRAM_SNR_TABLE,
        DeviceObjectId.INTERVAL_LOGGING_DIRECTIONALITY_ENGAGEMENT_TABLE,
        DeviceObjectId.INTERVAL_LOGGING_CONVERSATIONAL_CLASSIFICATION_TABLE_V2,
        -> DeviceObjectId.INTERVAL_LOGGING
        DeviceObjectId.PROGRAM_TRANSITION_LOG_TABLE,
        DeviceObjectId.PROGRAM_TRANSITION_LOG_MEAN_CURRENT_TABLE,
        -> DeviceObjectId.PROGRAM_TRANSITION_LOG_STATUS
        DeviceObjectId.CHARGING_PERIODS_NTC_TEMPERATURE_HISTOGRAM_TABLE -> DeviceObjectId.CHARGING_PERIODS
        else -> throw IllegalStateException("Cannot resolve stateObjectId for deviceObjectId: $this")
    }

/**
 * Shared by both double-tap converters. It is exhaustive without an else, so a new
 * TapGestureAction constant forces a mapping decision at compile time.
 */
private fun TapGestureAction.toDoubleTapAction(): DoubleTapAction {
    return when (this) {
        TapGestureAction.NONE -> DoubleTapAction.NONE
        TapGestureAction.VOICE_ASSISTANT -> DoubleTapAction.VOICE_ASSISTANT
        TapGestureAction.STREAM_PAUSE_RESUME -> DoubleTapAction.STREAM_PAUSE_RESUME
    }
}

/**
 * The generated and domain license statuses share a simple name, so the receiver is fully
 * qualified and the return type is the imported domain enum. All four constants keep their names.
 */
private fun com.galvemex.communicationtypes.generated.RogerLicenseStatus.toRogerLicenseStatus(): RogerLicenseStatus {
    return when (this) {
        com.galvemex.communicationtypes.generated.RogerLicenseStatus.NOT_INSTALLED -> RogerLicenseStatus.NOT_INSTALLED
        com.galvemex.communicationtypes.generated.RogerLicenseStatus.INSTALLED -> RogerLicenseStatus.INSTALLED
        com.galvemex.communicationtypes.generated.RogerLicenseStatus.LOCKED -> RogerLicenseStatus.LOCKED
        com.galvemex.communicationtypes.generated.RogerLicenseStatus.BOOKED -> RogerLicenseStatus.BOOKED
    }
}

/**
 * The device's MID level is renamed MEDIUM in the domain enum; LOW and HIGH keep their names.
 */
internal fun DeviceObject.toTapSensitivity(): TapSensitivity {
    val content = (this as TapSensitivityDeviceObject).content

    return when(content.tapSensitivity) {
        com.galvemex.communicationtypes.generated.TapSensitivity.LOW -> TapSensitivity.LOW
        com.galvemex.communicationtypes.generated.TapSensitivity.MID -> TapSensitivity.MEDIUM
        com.galvemex.communicationtypes.generated.TapSensitivity.HIGH -> TapSensitivity.HIGH
    }
}

/**
 * Same level mapping as toTapSensitivity, but read from the single-tap object; both functions
 * return the shared domain TapSensitivity.
 */
internal fun DeviceObject.toSingleTapSensitivity(): TapSensitivity {
    val content = (this as SingleTapSensitivityDeviceObject).content

    return when(content.tapSensitivity) {
        com.galvemex.communicationtypes.generated.TapSensitivity.LOW -> TapSensitivity.LOW
        com.galvemex.communicationtypes.generated.TapSensitivity.MID -> TapSensitivity.MEDIUM
        com.galvemex.communicationtypes.generated.TapSensitivity.HIGH -> TapSensitivity.HIGH
    }
}

/**
 * Maps the detection field one to one. The generated and domain enums are both called
 * TMicSignalStatus, so the generated one is fully qualified.
 */
internal fun DeviceObject.toTMicSignalStatus(): TMicSignalStatus {
    return when((this as TMicSignalStatusDeviceObject).content.detection) {
        com.galvemex.communicationtypes.generated.TMicSignalStatus.UNKNOWN -> TMicSignalStatus.UNKNOWN
        com.galvemex.communicationtypes.generated.TMicSignalStatus.UNAVAILABLE -> TMicSignalStatus.UNAVAILABLE
        com.galvemex.communicationtypes.generated.TMicSignalStatus.AVAILABLE -> TMicSignalStatus.AVAILABLE
    }
}

/**
 * Combines the ground enum, mapped through the private toImplantGround, with the
 * intelliLinkEnabled flag, which is passed through as is.
 */
internal fun DeviceObject.toImplantConfiguration(): ImplantConfiguration {
    val implantConfigurationDeviceObject = this as ImplantConfigurationDeviceObject
    return ImplantConfiguration(
        implantGround = implantConfigurationDeviceObject.content.implantGround.toImplantGround(),
        intelliLinkEnabled = implantConfigurationDeviceObject.content.intelliLinkEnabled,
    )
}

/**
 * Builds one ImplantImpedancesMeasurementData per content entry, in entry order. Every impedance
 * goes through toUShort, which keeps the low 16 bits, so a signed raw value of -1 would read as
 * 65535.
 */
internal fun DeviceObject.toImplantImpedancesMeasurement(): ImplantImpedancesMeasurement {
    val implantImpedanceMeasurementDataDeviceObject = this as ImplantImpedanceMeasurementDataDeviceObject
    val implantImpedances = implantImpedanceMeasurementDataDeviceObject.content.map {
        ImplantImpedancesMeasurementData(
            it.impedances.map { impedance ->
                impedance.toUShort()
            }
        )
    }
    return ImplantImpedancesMeasurement(implantImpedances)
}

/**
 * Both fields go through createFromValue with the raw numeric value rather than a when over the
 * generated enums. How unknown numbers are handled therefore depends on those factory functions.
 */
internal fun DeviceObject.toImplantMeasurementInfo(): ImplantMeasurementInfo {
    val implantMeasurementInfoDeviceObject = this as ImplantMeasurementInfoDeviceObject
    return ImplantMeasurementInfo(
        state = ImplantMeasurementState.createFromValue(implantMeasurementInfoDeviceObject.content.implantMeasurementState.value),
        error = ImplantMeasurementError.createFromValue(implantMeasurementInfoDeviceObject.content.measurementError.value)
    )
}

private fun com.galvemex.communicationtypes.generated.ImplantGround.toImplantGround(): ImplantGround {
    return when (this) {
        com.galvemex.communicationtypes.generated.ImplantGround.CASE -> ImplantGround.CASE
        com.galvemex.communicationtypes.generated.ImplantGround.RING -> ImplantGround.RING
    }
}

/**
 * Passes the three self-test measurements through without conversion. The named arguments keep
 * them from being swapped if the constructor order changes.
 */
internal fun DeviceObject.toSelfTestInfo(): SelfTestInfo {
    val selfTestInfoDeviceObject = this as SelfTestInfoDeviceObject
    return SelfTestInfo(
        feedbackGain = selfTestInfoDeviceObject.content.feedbackGain,
        microphoneMismatch = selfTestInfoDeviceObject.content.microphoneMismatch,
        beamformerDeltaRollOff = selfTestInfoDeviceObject.content.beamformerDeltaRollOff,
    )
}

/**
 * The lock state goes through toImplantLockState; unlockCount is passed through unchanged.
 */
internal fun DeviceObject.toImplantLockInfo(): ImplantLockInfo {
    val implantLockInfoDeviceObject = this as ImplantLockInfoDeviceObject
    return ImplantLockInfo(
        implantLockState = implantLockInfoDeviceObject.content.implantLockState.toImplantLockState(),
        unlockCount = implantLockInfoDeviceObject.content.unlockCount,
    )
}

/**
 * Each element of the ICS id array is converted to UShort in array order, keeping the low 16 bits
 * of each.
 */
internal fun DeviceObject.toImplantIcsIdInfo(): ImplantIcsIdInfo {
    val icsIdInfoDeviceObject = this as IcsIdDeviceObject
    val content = icsIdInfoDeviceObject.content
    val icsId = content.icsIdArray.map { it.toUShort() }.toList()
    return ImplantIcsIdInfo(icsId)
}

/**
 * Wraps the mapped power source in AttachedPowerSourceBox rather than returning the enum directly.
 */
internal fun DeviceObject.toAttachedPowerSourceBox(): AttachedPowerSourceBox {
    val attachedPowerSourceDeviceObject = this as AttachedPowerSourceDeviceObject
    return AttachedPowerSourceBox(attachedPowerSourceDeviceObject.content.attachedPowerSource.toAttachedPowerSource())
}

/**
 * Internal rather than private, so code outside this file can use it. It is a one-to-one mapping
 * with no else branch, so a new generated constant fails compilation here.
 */
internal fun com.galvemex.communicationtypes.generated.AttachedPowerSource.toAttachedPowerSource(): AttachedPowerSource {
    return when (this) {
        com.galvemex.communicationtypes.generated.AttachedPowerSource.RECHARGEABLE -> AttachedPowerSource.RECHARGEABLE
        com.galvemex.communicationtypes.generated.AttachedPowerSource.NON_RECHARGEABLE -> AttachedPowerSource.NON_RECHARGEABLE
        com.galvemex.communicationtypes.generated.AttachedPowerSource.FITTING_DEVICE -> AttachedPowerSource.FITTING_DEVICE
    }
}

/**
 * A one-to-one mapping of eight constants with identical names. A new generated lock state fails
 * compilation here until it is mapped.
 */
internal fun com.galvemex.communicationtypes.generated.ImplantLockState.toImplantLockState(): ImplantLockState {
    return when (this) {
        com.galvemex.communicationtypes.generated.ImplantLockState.UNLOCKED -> ImplantLockState.UNLOCKED
        com.galvemex.communicationtypes.generated.ImplantLockState.LOCKED -> ImplantLockState.LOCKED
        com.galvemex.communicationtypes.generated.ImplantLockState.LOCKED_AND_STIMULATING -> ImplantLockState.LOCKED_AND_STIMULATING
        com.galvemex.communicationtypes.generated.ImplantLockState.LOCKED_WRONG_IMPLANT -> ImplantLockState.LOCKED_WRONG_IMPLANT
        com.galvemex.communicationtypes.generated.ImplantLockState.LOCKED_SAFETY_FAILURE_CHARGE_DENSITY -> ImplantLockState.LOCKED_SAFETY_FAILURE_CHARGE_DENSITY
        com.galvemex.communicationtypes.generated.ImplantLockState.LOCKED_SAFETY_FAILURE_CHARGE_BALANCE -> ImplantLockState.LOCKED_SAFETY_FAILURE_CHARGE_BALANCE
        com.galvemex.communicationtypes.generated.ImplantLockState.HALTED_AND_LOCKED -> ImplantLockState.HALTED_AND_LOCKED
        com.galvemex.communicationtypes.generated.ImplantLockState.HALTED_AND_UNLOCKED -> ImplantLockState.HALTED_AND_UNLOCKED
    }
}

/**
 * Runs the opposite way to most of this file, turning the domain Side into the generated HiSide
 * for outgoing data.
 */
internal fun Side.toHiSide(): HiSide {
    return when (this) {
        Side.LEFT -> HiSide.LEFT
        Side.RIGHT -> HiSide.RIGHT
    }
}

/**
 * Builds the outgoing action from the domain value. The side goes through toHiSide and the
 * microphone choice through toCompMicSelection, passed positionally in that order.
 */
internal fun DigitalListeningCheckModeAction.toCompSetCiDigitalListeningCheckModeActionDeviceObject(): SetCiDigitalListeningCheckModeAction {
    return SetCiDigitalListeningCheckModeAction(
        side.toHiSide(),
        micSelection.toCompMicSelection()
    )
}

/**
 * On the generated side, domain LEFT, CENTER and RIGHT gain a _MIC suffix, while NONE and OVPU
 * keep their names.
 */
internal fun DigitalListeningCheckModeMicSelection.toCompMicSelection(): ListeningCheckMicSelection {
    return when (this) {
        DigitalListeningCheckModeMicSelection.NONE -> ListeningCheckMicSelection.NONE
        DigitalListeningCheckModeMicSelection.LEFT -> ListeningCheckMicSelection.LEFT_MIC
        DigitalListeningCheckModeMicSelection.CENTER -> ListeningCheckMicSelection.CENTER_MIC
        DigitalListeningCheckModeMicSelection.RIGHT -> ListeningCheckMicSelection.RIGHT_MIC
        DigitalListeningCheckModeMicSelection.OVPU -> ListeningCheckMicSelection.OVPU
    }
}

/**
 * Returns timeInSeconds as stored. No device epoch shift is applied, unlike the timestamp
 * converters above.
 */
internal fun DeviceObject.toTimeSinceReboot(): Long {
    val deviceObject = this as TimeSinceRebootDeviceObject
    return deviceObject.content.timeInSeconds
}

/**
 * Maps each generated row through the private converter below, keeping row order.
 */
internal fun DeviceObject.toImplantBackTelemetryRssiTable(): List<ImplantBackTelemetryRssiTable> {
    val implantBackTelemetryRssiTableDeviceObject = this as ImplantBackTelemetryRssiTableDeviceObject
    return implantBackTelemetryRssiTableDeviceObject.content.map { it.toImplantBackTelemetryRssiTable() }
}

/**
 * The arguments are positional, with timeStamp first and initialTrueRssi second. The timestamp is
 * passed raw, without the device epoch shift.
 */
private fun com.galvemex.communicationtypes.generated.ImplantBackTelemetryRssiTable.toImplantBackTelemetryRssiTable(): ImplantBackTelemetryRssiTable {
    return ImplantBackTelemetryRssiTable(this.timeStamp, this.initialTrueRssi)
}

/**
 * Wraps the enabled flag of the persistent broadcast on/off config object in the domain state.
 */
internal fun DeviceObject.toBroadcastAudioActivationState(): BroadcastAudioActivationState {
    val deviceObject = this as BleAudioBroadcastPersistentOnOffConfigDeviceObject
    return BroadcastAudioActivationState(deviceObject.content.enabled)
}
