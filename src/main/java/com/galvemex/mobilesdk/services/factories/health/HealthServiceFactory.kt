/*
 * Assembles the health service from a connection service, a health data component and a device
 * connection manager, then logs the core variant. Most collaborators are default parameters, so
 * callers may inject their own. Otherwise the defaults are evaluated in declaration order, which
 * lets the healthCompApi default reuse the healthDeviceConnectionManager, healthAnalyticsLogger
 * and debugLogger resolved before it. That one healthDeviceConnectionManager instance goes both to
 * HealthCompApiFactory and to HealthServiceImpl.
 */
package com.galvemex.mobilesdk.services.factories.health

import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.requiredinterface.internal.InfoRepositoryForwardCompatibilityDecorator
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.PairedDeviceStorage
import com.galvemex.mobilesdk.services.common.internal.connectdevicevalidator.ConnectDeviceValidator
import com.galvemex.mobilesdk.services.common.internal.connection.ConnectionUsage
import com.galvemex.mobilesdk.services.common.internal.connection.InternalConnectionService
import com.galvemex.mobilesdk.services.common.internal.connection.NativeConnectionManager
import com.galvemex.mobilesdk.services.factories.MobileCoreVariant
import com.galvemex.mobilesdk.services.factories.connection.ConnectionServiceFactory
import com.galvemex.mobilesdk.services.health.HealthService
import com.galvemex.mobilesdk.services.health.internal.HealthAnalyticsLogger
import com.galvemex.mobilesdk.services.health.internal.HealthCompApi
import com.galvemex.mobilesdk.services.health.internal.HealthDebugLoggerAdapter
import com.galvemex.mobilesdk.services.health.internal.HealthDeviceConnectionManager
import com.galvemex.mobilesdk.services.health.internal.HealthServiceImpl

import kotlinx.coroutines.CoroutineScope

internal object HealthServiceFactory {

    const val INITIALIZATION_MESSAGE_NATIVE = "Initializing Native HealthService"
    const val INITIALIZATION_MESSAGE_LEGACY = "Initializing Legacy HealthService"

    /**
     * A default value can only refer to parameters declared before it, so moving healthCompApi
     * above debugLogger or healthDeviceConnectionManager breaks compilation. If a caller passes
     * its own healthDeviceConnectionManager but leaves healthCompApi to its default, the default
     * uses the caller's instance. The default connection service is labelled "Health" and uses
     * standard connection usage.
     */
    fun create(
        pairedDevices: Set<PairedDevice>,
        requiredInterface: RequiredInterface,
        infoRepository: InfoRepositoryForwardCompatibilityDecorator,
        connectionManager: NativeConnectionManager,
        connectDeviceValidators: List<ConnectDeviceValidator>,
        pairedDeviceStorage: Lazy<PairedDeviceStorage>,
        coroutineScope: CoroutineScope,
        healthDeviceConnectionManager: HealthDeviceConnectionManager = HealthDeviceConnectionManager(),
        healthAnalyticsLogger: HealthAnalyticsLogger = HealthAnalyticsLogger(requiredInterface.analyticsLogger),
        debugLogger: HealthDebugLoggerAdapter,
        healthCompApi: HealthCompApi = HealthCompApiFactory.create(
            pairedDevices,
            requiredInterface,
            infoRepository,
            coroutineScope,
            healthDeviceConnectionManager,
            requiredInterface.toAnalyticsConsentProvider(),
            healthAnalyticsLogger,
            debugLogger,
        ),
        connectionService: InternalConnectionService = ConnectionServiceFactory.createInternalConnectionService(
            pairedDevices,
            "Health",
            requiredInterface,
            connectionManager,
            pairedDeviceStorage,
            connectDeviceValidators,
            ConnectionUsage.Standard,
            coroutineScope,
        ),
    ): HealthService {
        // The variant message is logged inside also, so it is written only after construction
        // returns, and the built instance is returned as is.
        return HealthServiceImpl(
            pairedDevices,
            requiredInterface,
            connectionService,
            healthDeviceConnectionManager,
            healthCompApi,
        ).also {
            when (requiredInterface.mobileCoreVariant) {
                MobileCoreVariant.LEGACY -> requiredInterface.logger.debug(TAG, INITIALIZATION_MESSAGE_LEGACY)
                MobileCoreVariant.NATIVE -> requiredInterface.logger.debug(TAG, INITIALIZATION_MESSAGE_NATIVE)
            }
        }
    }
}
