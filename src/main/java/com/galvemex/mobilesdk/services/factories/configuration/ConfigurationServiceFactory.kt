/*
 * Builds the public configuration service from the paired devices and the host's
 * RequiredInterface, picking a monitoring-device adapter by mobile core variant. create makes one
 * monitoring delegate and wraps it in a single WeakReference. It converts the paired devices into
 * a MonitoringDevice, builds ConfiguringImpl on top of both, then builds ConfigurationServiceImpl,
 * and finally logs which variant was used. Nothing is cached, so each call yields fresh objects.
 */
package com.galvemex.mobilesdk.services.factories.configuration

import com.galvemex.mobilesdk.common.internal.getTAG
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.connection.InternalConnectionService
import com.galvemex.mobilesdk.services.common.internal.connection.NativeConnectionManager
import com.galvemex.mobilesdk.services.common.internal.extensions.toLegacyMonitoringDeviceWithLegacyMc
import com.galvemex.mobilesdk.services.common.internal.extensions.toLegacyMonitoringDeviceWithNativeMc
import com.galvemex.mobilesdk.services.configuration.ConfigurationService
import com.galvemex.mobilesdk.services.configuration.internal.ConfigurationServiceImpl
import com.galvemex.mobilesdk.services.configuration.internal.ConfiguringImpl
import com.galvemex.mobilesdk.services.factories.MobileCoreVariant
import com.galvemex.mobilesdk.services.monitoring.internal.InfoDbGlueMonitoring
import com.galvemex.mobilesdk.services.monitoring.internal.MonitoringDelegateImpl
import com.galvemex.monitoring.monitoringDevice.MonitoringDevice
import com.galvemex.nativemonitoring.services.configuration.ConfigurationService as NativeConfigurationService

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineDispatcher

internal object ConfigurationServiceFactory {
    fun create(
        pairedDevices: Set<PairedDevice>,
        requiredInterface: RequiredInterface,
        connectionService: InternalConnectionService,
        monitoringConfigurationService: NativeConfigurationService,
        dispatcher: CoroutineDispatcher,
        infoDbGlueMonitoring: InfoDbGlueMonitoring,
        connectionManager: NativeConnectionManager,
    ): ConfigurationService {
        // The delegate is built on the host handler. Only WeakReferences to it leave this method,
        // and the same reference object goes to both ConfiguringImpl and ConfigurationServiceImpl,
        // so both point at one delegate.
        val monitoringDelegate = MonitoringDelegateImpl(requiredInterface.handler)
        val monitoringDelegateReference = WeakReference(monitoringDelegate)

        // This when expression has to cover every MobileCoreVariant. The native branch needs the
        // connection manager and dispatcher, while the legacy branch needs only the handler, so
        // those parameters go unused for the other variant.
        val monitoringDevice: MonitoringDevice = when (requiredInterface.mobileCoreVariant) {
            MobileCoreVariant.NATIVE -> pairedDevices.toLegacyMonitoringDeviceWithNativeMc(
                connectionManager,
                dispatcher
            )

            MobileCoreVariant.LEGACY -> pairedDevices.toLegacyMonitoringDeviceWithLegacyMc(
                requiredInterface.handler
            )
        }

        // ConfiguringImpl receives the monitoring device only through a WeakReference, along with
        // the shared delegate reference, the handler and the info database glue.
        val configuringService = ConfiguringImpl(
            monitoringDelegateImpl = monitoringDelegateReference,
            monitoringDevice = WeakReference(monitoringDevice),
            handler = requiredInterface.handler,
            infoDbGlueMonitoring = infoDbGlueMonitoring
        )

        val result = ConfigurationServiceImpl(
            pairedDevices,
            requiredInterface,
            dispatcher,
            monitoringConfigurationService,
            monitoringDelegateReference,
            connectionService,
            configuringService,
        )

        // Logging runs after both objects are constructed, so the message appears only once
        // creation has finished without throwing.
        when (requiredInterface.mobileCoreVariant) {
            MobileCoreVariant.NATIVE -> requiredInterface.logger.debug(
                source = getTAG(),
                message = INITIALIZATION_MESSAGE_NATIVE
            )

            MobileCoreVariant.LEGACY -> requiredInterface.logger.debug(
                source = getTAG(),
                message = INITIALIZATION_MESSAGE_LEGACY
            )
        }
        return result
    }

    private const val INITIALIZATION_MESSAGE_NATIVE =
        "Initializing Configuration with Native MobileCore"
    private const val INITIALIZATION_MESSAGE_LEGACY =
        "Initializing Configuration with Legacy MobileCore"
}
