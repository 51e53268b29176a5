package com.galvemex.mobilesdk.services.factories.health

import com.galvemex.health.analytics.AnalyticsConsentProvider
import com.galvemex.health.component.HealthComponentConfiguration
import com.galvemex.mobile.sdk.BuildConfig
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.requiredinterface.internal.InfoRepositoryForwardCompatibilityDecorator
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.factories.MobileCoreVariant
import com.galvemex.mobilesdk.services.health.internal.HealthAnalyticsLogger
import com.galvemex.mobilesdk.services.health.internal.HealthCompApi
import com.galvemex.mobilesdk.services.health.internal.HealthCompApiImpl
import com.galvemex.mobilesdk.services.health.internal.HealthDebugLoggerAdapter
import com.galvemex.mobilesdk.services.health.internal.HealthDeviceConnectionManager
import com.galvemex.mobilesdk.services.health.internal.toLegacyHealthDevices
import com.galvemex.mobilesdk.services.health.internal.toNativeHealthDevices

import kotlinx.coroutines.CoroutineScope

/**
 * Factory class for creating an instance of the HealthCompApi interface.
 */
internal object HealthCompApiFactory {

    /**
     * Creates an instance of the HealthCompApi interface.
     *
     * @param pairedDevices The set of paired devices.
     * @param requiredInterface The required interface.
     * @param infoRepository The info repository.
     * @param coroutineScope The coroutine scope.
     * @param healthDeviceConnectionManager The health device connection manager.
     * @param analyticsConsentProvider The analytics consent provider.
     * @param healthAnalyticsLogger The health analytics logger.
     * @param debugLogger The debug logger.
     * @return The created instance of the HealthCompApi interface.
     */
    fun create(
        pairedDevices: Set<PairedDevice>,
        requiredInterface: RequiredInterface,
        infoRepository: InfoRepositoryForwardCompatibilityDecorator,
        coroutineScope: CoroutineScope,
        healthDeviceConnectionManager: HealthDeviceConnectionManager,
        analyticsConsentProvider: AnalyticsConsentProvider,
        healthAnalyticsLogger: HealthAnalyticsLogger,
        debugLogger: HealthDebugLoggerAdapter,
    ): HealthCompApi {
        // Both branches build the same implementation with the same collaborators; only the
        // mapping of paired devices to health devices differs.
        return when (requiredInterface.mobileCoreVariant) {
            // The native mapping also receives the coroutine scope, which the legacy mapping does
            // not take.
            MobileCoreVariant.NATIVE -> HealthCompApiImpl(
                context = requiredInterface.context,
                handler = requiredInterface.handler,
                infoRepository = infoRepository,
                analyticsLogger = healthAnalyticsLogger,
                debugLogger = debugLogger,
                analyticsConsentProvider = analyticsConsentProvider,
                healthDevices = pairedDevices.toNativeHealthDevices(healthDeviceConnectionManager, coroutineScope),
                healthComponentConfiguration = getHealthComponentConfiguration(),
            )
            // The legacy mapping receives only the connection manager.
            MobileCoreVariant.LEGACY -> HealthCompApiImpl(
                context = requiredInterface.context,
                handler = requiredInterface.handler,
                infoRepository = infoRepository,
                analyticsLogger = healthAnalyticsLogger,
                debugLogger = debugLogger,
                analyticsConsentProvider = analyticsConsentProvider,
                healthDevices = pairedDevices.toLegacyHealthDevices(healthDeviceConnectionManager),
                healthComponentConfiguration = getHealthComponentConfiguration(),
            )
        }
    }

    /**
     * A new configuration is created on each call; encryption of the health database is fixed by
     * the build flag and cannot be changed at runtime.
     */
    private fun getHealthComponentConfiguration(): HealthComponentConfiguration {
        return HealthComponentConfiguration(enableEncryption = BuildConfig.ENCRYPT_HEALTH_DB)
    }
}
