/*
 * Builds the MonitoringService facade over one fixed set of monitoring devices. Each feature
 * property is created lazily on its first read from the device set, logger and coroutine scope
 * passed to the constructor, and that one instance is then reused for the life of this service.
 * Only wearingTime also receives the shared client data container, which is lazy too, so the
 * container exists only once wearingTime has been read. A feature that is never read is never
 * constructed, and neither is anything its constructor would start.
 */
package com.galvemex.nativemonitoring.services.monitoring.internal

import com.galvemex.nativemonitoring.common.internal.sharedclientdata.SharedClientDataContainer
import com.galvemex.nativemonitoring.common.internal.sharedclientdata.SharedClientDataContainerImpl
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.monitoring.MonitoringService
import com.galvemex.nativemonitoring.services.monitoring.attachedpowersource.AttachedPowerSourceFeature
import com.galvemex.nativemonitoring.services.monitoring.attachedpowersource.internal.AttachedPowerSourceFeatureImpl
import com.galvemex.nativemonitoring.services.monitoring.batteryremainingusagetime.BatteryRemainingUsageTimeFeature
import com.galvemex.nativemonitoring.services.monitoring.batteryremainingusagetime.internal.BatteryRemainingUsageTimeFeatureImpl
import com.galvemex.nativemonitoring.services.monitoring.batterystate.BatteryStateFeature
import com.galvemex.nativemonitoring.services.monitoring.batterystate.internal.BatteryStateFeatureImpl
import com.galvemex.nativemonitoring.services.monitoring.implantbacktelemetryrssitable.ImplantBackTelemetryRssiTableFeature
import com.galvemex.nativemonitoring.services.monitoring.implantbacktelemetryrssitable.internal.ImplantBackTelemetryRssiTableFeatureImpl
import com.galvemex.nativemonitoring.services.monitoring.implantconfiguration.ImplantConfigurationFeature
import com.galvemex.nativemonitoring.services.monitoring.implantconfiguration.internal.ImplantConfigurationFeatureImpl
import com.galvemex.nativemonitoring.services.monitoring.implanticsid.internal.ImplantIcsIdFeatureImpl
import com.galvemex.nativemonitoring.services.monitoring.implantlockinfo.ImplantLockInfoFeature
import com.galvemex.nativemonitoring.services.monitoring.implantlockinfo.internal.ImplantLockInfoFeatureImpl
import com.galvemex.nativemonitoring.services.monitoring.implantmeasurement.ImplantMeasurementFeature
import com.galvemex.nativemonitoring.services.monitoring.implantmeasurement.internal.ImplantMeasurementFeatureImpl
import com.galvemex.nativemonitoring.services.monitoring.playbeep.PlayBeepActionFeature
import com.galvemex.nativemonitoring.services.monitoring.playbeep.internal.PlayBeepActionFeatureImpl
import com.galvemex.nativemonitoring.services.monitoring.playidentificationledpattern.PlayIdentificationLedPatternActionFeature
import com.galvemex.nativemonitoring.services.monitoring.playidentificationledpattern.internal.PlayIdentificationLedPatternActionFeatureImpl
import com.galvemex.nativemonitoring.services.monitoring.rogerlicenseinfo.RogerLicenseInfoFeature
import com.galvemex.nativemonitoring.services.monitoring.rogerlicenseinfo.internal.RogerLicenseInfoFeatureImpl
import com.galvemex.nativemonitoring.services.monitoring.selftestinfo.SelfTestInfoFeature
import com.galvemex.nativemonitoring.services.monitoring.selftestinfo.internal.SelfTestInfoFeatureImpl
import com.galvemex.nativemonitoring.services.monitoring.tmicsignalstatus.TMicSignalStatusFeature
import com.galvemex.nativemonitoring.services.monitoring.tmicsignalstatus.internal.TMicSignalStatusFeatureImpl
import com.galvemex.nativemonitoring.services.monitoring.wearingtime.WearingTimeFeature
import com.galvemex.nativemonitoring.services.monitoring.wearingtime.internal.WearingTimeFeatureImpl

import kotlinx.coroutines.CoroutineScope

/**
 * The interface exposes monitoringDevices, and every feature gets the same set. The logger and
 * scope are plain constructor parameters, so only the lazy initializers below capture them. That
 * means each feature receives the same logger and scope instance.
 */
internal class MonitoringServiceImpl(
    override val monitoringDevices: Set<MonitoringDevice>,
    logger: PrivacyLogger,
    scope: CoroutineScope
): MonitoringService {
    /**
     * This container is private and only the wearingTime initializer reads it. Reading wearingTime
     * for the first time therefore builds the container first and then builds the feature.
     */
    private val sharedClientDataContainer: SharedClientDataContainer by lazy {
        SharedClientDataContainerImpl(logger)
    }

    /**
     * The lazy delegate uses Kotlin's default synchronized mode. If several threads read a
     * property for the first time at once, they still end up with one shared instance. This holds
     * for every property in this class.
     */
    override val batteryRemainingUsageTime: BatteryRemainingUsageTimeFeature by lazy {
        BatteryRemainingUsageTimeFeatureImpl(monitoringDevices, logger, scope)
    }

    override val batteryState: BatteryStateFeature by lazy {
        BatteryStateFeatureImpl(monitoringDevices, logger, scope)
    }

    override val implantConfiguration: ImplantConfigurationFeature by lazy {
        ImplantConfigurationFeatureImpl(monitoringDevices, logger, scope)
    }

    override val selfTestInfo: SelfTestInfoFeature by lazy {
        SelfTestInfoFeatureImpl(monitoringDevices, logger, scope)
    }

    override val tMicSignalStatus: TMicSignalStatusFeature by lazy {
        TMicSignalStatusFeatureImpl(monitoringDevices, logger, scope)
    }

    /**
     * Action features are held the same way as the data features: one instance per service, reused
     * for every call made through this property.
     */
    override val playBeepAction: PlayBeepActionFeature by lazy {
        PlayBeepActionFeatureImpl(monitoringDevices, logger, scope)
    }

    override val playIdentificationLedPattern: PlayIdentificationLedPatternActionFeature by lazy {
        PlayIdentificationLedPatternActionFeatureImpl(monitoringDevices, logger, scope)
    }

    override val rogerLicenseInfo: RogerLicenseInfoFeature by lazy {
        RogerLicenseInfoFeatureImpl(monitoringDevices, logger, scope)
    }

    /**
     * This is the only feature that is handed sharedClientDataContainer. Any other feature that
     * needs the same shared data would have to be passed this same lazy container to share its
     * state.
     */
    override val wearingTime: WearingTimeFeature by lazy {
        WearingTimeFeatureImpl(monitoringDevices, logger, scope, sharedClientDataContainer)
    }
    /**
     * These overrides must keep the names and types that MonitoringService declares. Renaming one
     * here without renaming it in the interface will stop the class from compiling.
     */
    override val implantLockInfoFeature: ImplantLockInfoFeature by lazy {
        ImplantLockInfoFeatureImpl(monitoringDevices, logger, scope)
    }

    override val attachedPowerSourceFeature: AttachedPowerSourceFeature by lazy {
        AttachedPowerSourceFeatureImpl(monitoringDevices, logger, scope)
    }

    override val implantBackTelemetryRssiTableFeature: ImplantBackTelemetryRssiTableFeature by lazy {
        ImplantBackTelemetryRssiTableFeatureImpl(monitoringDevices, logger, scope)
    }

    /**
     * This property is typed with the concrete ImplantIcsIdFeatureImpl and not with an interface.
     * Kotlin allows this only if the overridden declaration has that type or a supertype of it.
     * Callers that go through this class then see the implementation type.
     */
    override val implantIcsIdFeature: ImplantIcsIdFeatureImpl by lazy {
        ImplantIcsIdFeatureImpl(monitoringDevices, logger, scope)
    }

    /**
     * It is built with the same three arguments as the other features and cached the same way, so
     * entering and leaving measurement always happens on a single instance per service.
     */
    override val implantMeasurement: ImplantMeasurementFeature by lazy {
        ImplantMeasurementFeatureImpl(monitoringDevices, logger, scope)
    }
}
