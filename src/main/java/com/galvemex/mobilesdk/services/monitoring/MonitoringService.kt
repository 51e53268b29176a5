package com.galvemex.mobilesdk.services.monitoring

import com.galvemex.mobilesdk.common.UnitronDevices
import com.galvemex.mobilesdk.services.common.DeviceAnalyticsProvider
import com.galvemex.mobilesdk.services.common.DeviceService
import com.galvemex.mobilesdk.services.monitoring.attachedpowersource.AttachedPowerSourceFeature
import com.galvemex.mobilesdk.services.monitoring.batteryremainingusagetime.BatteryRemainingUsageTimeFeature
import com.galvemex.mobilesdk.services.monitoring.batterystate.BatteryStateFeature
import com.galvemex.mobilesdk.services.monitoring.emonitoring.EmonitoringFeature
import com.galvemex.mobilesdk.services.monitoring.histate.HiStateFeature
import com.galvemex.mobilesdk.services.monitoring.hiusage.HiUsageFeature
import com.galvemex.mobilesdk.services.monitoring.implantbacktelemetryrssitable.ImplantBackTelemetryRssiTableFeature
import com.galvemex.mobilesdk.services.monitoring.implantconfiguration.ImplantConfigurationFeature
import com.galvemex.mobilesdk.services.monitoring.implanticsid.ImplantIcsIdFeature
import com.galvemex.mobilesdk.services.monitoring.implantlockinfo.ImplantLockInfoFeature
import com.galvemex.mobilesdk.services.monitoring.implantmeasurement.ImplantMeasurementFeature
import com.galvemex.mobilesdk.services.monitoring.playbeepaction.PlayBeepActionFeature
import com.galvemex.mobilesdk.services.monitoring.playidentificationledpattern.PlayIdentificationLedPatternActionFeature
import com.galvemex.mobilesdk.services.monitoring.rogerlicense.RogerLicenseInfoFeature
import com.galvemex.mobilesdk.services.monitoring.selftestinfo.SelfTestInfoFeature
import com.galvemex.mobilesdk.services.monitoring.tmicsignalstatus.TMicSignalStatusFeature
import com.galvemex.mobilesdk.services.monitoring.wearingtime.WearingTimeFeature

/**
 * The Monitoring service provides functionality to observe various properties of the hearing instrument.
 */
interface MonitoringService : DeviceService {

    /**
     * The analytics user interface. The analytics provide continuous feedback to the fitter about
     * the wearing comfort of devices, based on how many and which consequently weaker hearing instrument programs are being used.
     */
    val analytics: DeviceAnalyticsProvider

    /**
     * Expose additional parameters related to the battery remaining usage time value for Unitron devices.
     *
     * It will raise [AvengerCommandError#OPERATION_NOT_SUPPORTED] error if it is not supported by the device.
     */
    @Deprecated(
        message = "This property is deprecated and it will be removed in the next major release.",
        replaceWith = ReplaceWith("batteryRemainingUsageTimeFeature")
    )
    /**
     * Kept alongside batteryRemainingUsageTimeFeature until removal. The replacement has a
     * different type, so the ReplaceWith rewrite changes only the name and callers must also move
     * to the BatteryRemainingUsageTimeFeature API. Deprecation uses the default warning level, so
     * existing callers still compile, and every implementation of this interface must still
     * provide both members.
     */
    val batteryRemainingUsageTime: BatteryRemainingUsageTimeDeviceFeature

    /**
     * Expose additional parameters related to the battery remaining usage time value for Unitron devices.
     *
     * It will raise [AvengerCommandError#OPERATION_NOT_SUPPORTED] error if it is not supported by the device.
     */
    val batteryRemainingUsageTimeFeature: BatteryRemainingUsageTimeFeature

    /**
     * The additional information of attached power source and battery for Unitron devices.
     *
     * It will raise [AvengerCommandError.OPERATION_NOT_SUPPORTED] error if there is no AttachedPowerSource feature.
     */
    val attachedPowerSourceFeature: AttachedPowerSourceFeature

    /**
     * The battery state of the hearing instruments. The battery state is represented as a value from a set of
     * discrete values. This information can be used to generate battery warnings to motivate the user to
     * charge the hearing instruments overnight, and for fitting software to visualize the battery state of a hearing instrument.
     */
    @Deprecated(
        message = "This property is deprecated and it will be removed in the next major release.",
        replaceWith = ReplaceWith("batteryStateFeature")
    )
    /**
     * Superseded by batteryStateFeature, whose type is BatteryStateFeature rather than
     * BatteryStateDeviceFeature. Code using the old property keeps compiling with a warning, but
     * switching means adopting the new type, not just the new name. Removing this member is a
     * breaking change for callers and for implementers alike.
     */
    val batteryStateDeviceFeature: BatteryStateDeviceFeature

    /**
     * The battery state of the hearing instruments.
     */
    val batteryStateFeature: BatteryStateFeature

    /**
     * Provides extended state information about current idle state of the Unitron (IDLE/SLEEP/POWER-SAVING)
     *
     * It will raise [AvengerCommandError.OPERATION_NOT_SUPPORTED] error if it is not supported by the device.
     */
    @UnitronDevices
    val emonitoringFeature: EmonitoringFeature

    /**
     * Provides access to RogerLicense information of Unitron devices
     * Note: Only available for UNITRON family devices
     *
     * It will raise [AvengerCommandError.OPERATION_NOT_SUPPORTED] error if RogerLicense information is not supported by the device.
     */
    @Deprecated(
        message = "This property is deprecated and it will be removed in the next major release.",
        replaceWith = ReplaceWith("rogerLicenseInfoFeature")
    )
    /**
     * Old accessor for RogerLicense data, typed RogerLicenseInfoDeviceFeature, which differs from
     * the type of rogerLicenseInfoFeature. Its replacement is declared further down, after the
     * implant features, so the two members of this pair are not adjacent and both need updating
     * together when the old one is removed.
     */
    val rogerLicenseInfo: RogerLicenseInfoDeviceFeature

    /**
     * The implant lock information for cochlear implants.
     */
    val implantLockInfoFeature: ImplantLockInfoFeature

    /**
     * The implant measurement for cochlear implants.
     */
    val implantMeasurementFeature: ImplantMeasurementFeature

    /**
     * The implant configuration for cochlear implants.
     */
    val implantConfigurationFeature: ImplantConfigurationFeature

    /**
     * The implant ICS identifier for cochlear implants to identify the ACAM implant unit connected to the sound
     * processor. This same identifier should be configured to the external accessory by the External Accessory Configurator.
     */
    val implantIcsIdFeature: ImplantIcsIdFeature

    /**
     * The observable that provides access to the record that links RSSI levels with TX level.
     *
     * It will raise AvengerCommandError.OPERATION_NOT_SUPPORTED error if back telemetry RSSI table is not supported by the device.
     */
    val implantBackTelemetryRssiTableFeature: ImplantBackTelemetryRssiTableFeature

    /**
     * Expose parameters related to the RogerLicense information for Unitron devices.
     *
     * It will raise [AvengerCommandError.OPERATION_NOT_SUPPORTED] error if RogerLicense information is not supported by the device.
     */
    val rogerLicenseInfoFeature: RogerLicenseInfoFeature

    /**
     * Be notified about the current signal status of the Mini Microphone2+. Use this feature for instance to determine if the device is properly being worn by the user, or how successful pairing attempts with the RogerMic are.
     *
     * It will raise [AvengerCommandError.OPERATION_NOT_SUPPORTED] error if t-mic signal status is not supported by the device.
     */
    val tMicSignalStatus: TMicSignalStatusFeature

    /**
     * Interface to retrieve RSSI values and to observe below-threshold states.
     */
    val rssi: RssiProvider

    /**
     * Access to self test information.
     *
     * It will raise [AvengerCommandError.OPERATION_NOT_SUPPORTED] error if self test notification is not supported by the device.
     */
    val selfTestInfo: SelfTestInfoFeature

    /**
     * Access to unitron hi usage feature.
     *
     * It will raise [AvengerCommandError.OPERATION_NOT_SUPPORTED] error if it is not available.
     */
    @UnitronDevices
    val hiUsageFeature: HiUsageFeature

    /**
     * Access to unitron hi state feature.
     *
     * It will raise [AvengerCommandError.OPERATION_NOT_SUPPORTED] error if it is not available.
     */
    @UnitronDevices
    val hiState: HiStateFeature

    /**
     * Access to the wearing time information.
     *
     * It will raise [AvengerCommandError.OPERATION_NOT_SUPPORTED] error if it is not available.
     */
    @Deprecated(
        message = "This property is deprecated and it will be removed in the next major release.",
        replaceWith = ReplaceWith("wearingTimeFeature")
    )
    /**
     * Last of the four deprecated pairs in this interface, each old member typed as a
     * DeviceFeature variant. Replace it with wearingTimeFeature, whose WearingTimeFeature type
     * differs, so call sites need more than a rename. Until removal, implementations must supply
     * both properties.
     */
    val wearingTime: WearingTimeDeviceFeature

    /**
     * Access to the wearing time information.
     *
     * It will raise [AvengerCommandError.OPERATION_NOT_SUPPORTED] error if it is not available.
     */
    val wearingTimeFeature: WearingTimeFeature

    /**
     * Action for playing an identification LED pattern.
     */
    val playIdentificationLedPatternAction: PlayIdentificationLedPatternActionFeature

    /**
     * Action for playing an identification beep sound.
     */
    val playBeepAction: PlayBeepActionFeature
}
