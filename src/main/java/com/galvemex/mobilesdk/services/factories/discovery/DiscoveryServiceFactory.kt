/*
 * Builds the discovery service that fits the mobile core variant set in the required interface.
 * The legacy branch wraps the legacy core's device discovery service and runs it on the handler
 * dispatcher. The native branch wraps the native core's discovery service in the given coroutine
 * scope and passes its event flow to connection analytics. Each core is held as a Lazy, so only
 * the branch taken reads its value and initializes that core.
 */
package com.galvemex.mobilesdk.services.factories.discovery

import com.galvemex.mobilecore.MobileCoreController
import com.galvemex.mobilecore.MobileCoreLib
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.services.common.internal.contextidlogger.DeviceContextLogger
import com.galvemex.mobilesdk.services.connection.internal.ConnectionAnalyticsTracker
import com.galvemex.mobilesdk.services.discovery.DiscoveryService
import com.galvemex.mobilesdk.services.discovery.internal.DiscoveryServiceImpl
import com.galvemex.mobilesdk.services.discovery.internal.NativeDiscoveryServiceImpl
import com.galvemex.mobilesdk.services.factories.MobileCoreVariant

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.android.HandlerDispatcher

internal object DiscoveryServiceFactory {

    /**
     * The when is an expression, so it must cover every MobileCoreVariant; a new variant will not
     * compile until it gets a branch here.
     */
    fun create(
        requiredInterface: RequiredInterface,
        legacyMobileCore: Lazy<MobileCoreController>,
        handlerDispatcher: HandlerDispatcher,
        nativeMobileCore: Lazy<MobileCoreLib>,
        coroutineScope: CoroutineScope,
        deviceContextLogger: DeviceContextLogger,
        connectionAnalyticsTracker: ConnectionAnalyticsTracker?,
    ): DiscoveryService =
        when (requiredInterface.mobileCoreVariant) {
            MobileCoreVariant.LEGACY -> DiscoveryServiceImpl(
                mcDiscoveryService = legacyMobileCore.value.deviceDiscoveryService,
                requiredInterface = requiredInterface,
                dispatcher = handlerDispatcher,
            )

            MobileCoreVariant.NATIVE -> {
                // Kept in a local so the tracker can take this instance's event flow before the
                // same instance is returned.
                val deviceDiscoveryService = NativeDiscoveryServiceImpl(
                    nativeDiscoveryService = nativeMobileCore.value.discoveryService,
                    deviceContextLogger = deviceContextLogger,
                    scope = coroutineScope,
                    requiredInterface = requiredInterface,
                )

                // Discovery events are reported to the analytics tracker when one is available.
                connectionAnalyticsTracker?.trackDiscoveries(deviceDiscoveryService.deviceDiscoveryEventFlow)

                deviceDiscoveryService
            }
        }
}
