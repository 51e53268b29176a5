/*
 * Wires the monitoring services from one set of devices and shared dependencies, building each
 * service only when its property is first read. Kotlin's lazy delegate synchronizes by default, so
 * each property returns the same instance on every read and is built once even if first accessed
 * concurrently. The configuration and monitoring services share the privacy logger and coroutine
 * scope, while the analytics service gets its own helper graph.
 */
package com.galvemex.nativemonitoring

import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.requiredinterface.AnalyticsConsentProvider
import com.galvemex.nativemonitoring.requiredinterface.AnalyticsLogger
import com.galvemex.nativemonitoring.requiredinterface.MonitoringKeyValueStorage
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.analytics.AnalyticsService
import com.galvemex.nativemonitoring.services.analytics.internal.AnalyticsDeviceLogReadoutStateStorage
import com.galvemex.nativemonitoring.services.analytics.internal.AnalyticsDeviceLogReadoutStateStorageImpl
import com.galvemex.nativemonitoring.services.analytics.internal.AnalyticsServiceHelper
import com.galvemex.nativemonitoring.services.analytics.internal.AnalyticsServiceImpl
import com.galvemex.nativemonitoring.services.analytics.internal.ConsentedDeviceObjectIdProvider
import com.galvemex.nativemonitoring.services.analytics.internal.DeviceBufferResetHelper
import com.galvemex.nativemonitoring.services.configuration.ConfigurationService
import com.galvemex.nativemonitoring.services.configuration.internal.ConfigurationServiceImpl
import com.galvemex.nativemonitoring.services.monitoring.MonitoringService
import com.galvemex.nativemonitoring.services.monitoring.internal.MonitoringServiceImpl
import kotlinx.coroutines.CoroutineScope

public class MonitoringComponent(
    private val devices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
    private val analyticsLogger: AnalyticsLogger,
    private val analyticsConsentProvider: AnalyticsConsentProvider,
    private val keyValueStorage: MonitoringKeyValueStorage,
    private val scope: CoroutineScope,
) {

    /**
     * Reading this property never builds the analytics or monitoring services.
     */
    public val configurationService: ConfigurationService by lazy {
        ConfigurationServiceImpl(devices, logger, scope)
    }

    /**
     * Both helpers receive the same readout-state storage instance, so buffer resets and analytics
     * logging work on one state backed by keyValueStorage.
     */
    public val analyticsService: AnalyticsService by lazy {
        val deviceLogReadoutStateStorage: AnalyticsDeviceLogReadoutStateStorage =
            AnalyticsDeviceLogReadoutStateStorageImpl(keyValueStorage)
        val deviceBufferResetHelper = DeviceBufferResetHelper(logger, deviceLogReadoutStateStorage)
        val analyticsServiceHelper = AnalyticsServiceHelper(analyticsLogger, deviceLogReadoutStateStorage)
        val consentedDeviceObjectIdProvider = ConsentedDeviceObjectIdProvider(analyticsConsentProvider)
        AnalyticsServiceImpl(devices, analyticsServiceHelper, deviceBufferResetHelper, consentedDeviceObjectIdProvider)
    }

    /**
     * Built separately from configurationService, though both get the same devices, logger and
     * scope.
     */
    public val monitoringService: MonitoringService by lazy {
        MonitoringServiceImpl(devices, logger, scope)
    }
}
