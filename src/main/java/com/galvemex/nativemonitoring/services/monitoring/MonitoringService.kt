package com.galvemex.nativemonitoring.services.monitoring

import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.services.monitoring.attachedpowersource.AttachedPowerSourceFeature
import com.galvemex.nativemonitoring.services.monitoring.batteryremainingusagetime.BatteryRemainingUsageTimeFeature
import com.galvemex.nativemonitoring.services.monitoring.batterystate.BatteryStateFeature
import com.galvemex.nativemonitoring.services.monitoring.implantbacktelemetryrssitable.ImplantBackTelemetryRssiTableFeature
import com.galvemex.nativemonitoring.services.monitoring.implantconfiguration.ImplantConfigurationFeature
import com.galvemex.nativemonitoring.services.monitoring.implanticsid.ImplantIcsIdFeature
import com.galvemex.nativemonitoring.services.monitoring.implantlockinfo.ImplantLockInfoFeature
import com.galvemex.nativemonitoring.services.monitoring.implantmeasurement.ImplantMeasurementFeature
import com.galvemex.nativemonitoring.services.monitoring.playbeep.PlayBeepActionFeature
import com.galvemex.nativemonitoring.services.monitoring.playidentificationledpattern.PlayIdentificationLedPatternActionFeature
import com.galvemex.nativemonitoring.services.monitoring.rogerlicenseinfo.RogerLicenseInfoFeature
import com.galvemex.nativemonitoring.services.monitoring.selftestinfo.SelfTestInfoFeature
import com.galvemex.nativemonitoring.services.monitoring.tmicsignalstatus.TMicSignalStatusFeature
import com.galvemex.nativemonitoring.services.monitoring.wearingtime.WearingTimeFeature

/**
 * The interface to the monitoring service that enables you to retrieve monitoring data from
 * devices.
 */
interface MonitoringService {

    /**
     * Set of available [MonitoringDevice] that are successfully registered to the feature.
     */
    val monitoringDevices: Set<MonitoringDevice>

    /**
     * Feature that lets you observe attached power source state of supported devices.
     * Only supports devices that support attached power source.
     */
    val attachedPowerSourceFeature: AttachedPowerSourceFeature

    /**
     * Feature that lets you observe battery state of supported devices.
     *
     * Only supports devices that support [DeviceObjectId.BATTERY_STATE] and the requesting side is connected.
     */
    val batteryState: BatteryStateFeature

    /**
     * Feature that lets you observe battery remaining usage time of supported devices.
     *
     * Only supports devices that support [DeviceObjectId.BATTERY_REMAINING_USAGE_TIME] and the requesting side is connected.
     */
    val batteryRemainingUsageTime: BatteryRemainingUsageTimeFeature

    /**
     * Feature that lets you observe TMic signal status of supported devices.
     * Only supports devices that support TMic.
     */
    val tMicSignalStatus: TMicSignalStatusFeature

    /**
     * Feature that lets you observe wearing time of supported devices.
     */
    val wearingTime: WearingTimeFeature

    /**
     * Feature that lets you update implant configurations for supported devices.
     * Only supports devices if they have an active components can be processed through a SAM service.
     */
    val implantConfiguration: ImplantConfigurationFeature

    /**
     * Feature that lets you play beeps on supported devices.
     * Only supports devices that support PlayBeep.
     */
    val playBeepAction: PlayBeepActionFeature

    /**
     * Feature that lets you play identification LED patterns on supported devices.
     * Only supports devices that support PlayLedPattern.
     */
    val playIdentificationLedPattern: PlayIdentificationLedPatternActionFeature

    /**
     * Feature that lets you read the implant measurement of supported devices.
     * Only supports devices that support Implant Measurement.
     */
    val implantMeasurement: ImplantMeasurementFeature

    /**
     * Feature that lets you read the back telemetry RSSI table of supported cochlear implant devices.
     * Only supports devices that support Implant Back Telemetry.
     */
    val implantBackTelemetryRssiTableFeature: ImplantBackTelemetryRssiTableFeature

    /**
     * Feature that lets you read the ICS ID of supported cochlear implant devices.
     * Only supports devices that support Implant ICS ID.
     */
    val implantIcsIdFeature: ImplantIcsIdFeature

    /**
     * Feature that lets you read the self test information of supported devices.
     * Only supports devices that support the self test.
     */
    val selfTestInfo: SelfTestInfoFeature

    /**
     * Feature that lets you read the Roger license information of supported devices.
     * Only supports devices that support Roger.
     */
    val rogerLicenseInfo: RogerLicenseInfoFeature

    /**
     * Feature that lets you read the implant lock information of supported devices.
     * Only supports devices that support the implant lock.
     */
    val implantLockInfoFeature: ImplantLockInfoFeature
}
