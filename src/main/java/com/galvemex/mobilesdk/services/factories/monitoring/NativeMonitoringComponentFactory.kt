/*
 * Wires the native monitoring component for a set of paired devices by adapting the host's logger,
 * analytics logger, info repository, consents and shared preferences to the monitoring library's
 * interfaces. A dedicated connection service is created first. The mobile core variant then
 * decides whether the native monitoring devices work through that connection service or through
 * the info access repository. The same device list goes into the library's MonitoringComponent and
 * into the returned NativeMonitoringComponent, which also carries the connection service.
 */
package com.galvemex.mobilesdk.services.factories.monitoring

import android.content.SharedPreferences
import com.galvemex.mobilesdk.common.internal.consents.AnalyticsConsentProviderImpl
import com.galvemex.mobilesdk.common.internal.consents.RequiredConsentProviderImpl
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.requiredinterface.internal.InfoRepositoryForwardCompatibilityDecorator
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.InfoRepositoryWrapper
import com.galvemex.mobilesdk.services.common.internal.PairedDeviceStorage
import com.galvemex.mobilesdk.services.common.internal.compmonitoring.MonitoringAnalyticsLoggerImpl
import com.galvemex.mobilesdk.services.common.internal.compmonitoring.MonitoringInfoAccessRepositoryImpl
import com.galvemex.mobilesdk.services.common.internal.compmonitoring.MonitoringKeyValueStorageImpl
import com.galvemex.mobilesdk.services.common.internal.compmonitoring.MonitoringLoggerAdapter
import com.galvemex.mobilesdk.services.common.internal.compmonitoring.NativeMonitoringComponent
import com.galvemex.mobilesdk.services.common.internal.connectdevicevalidator.ConnectDeviceValidator
import com.galvemex.mobilesdk.services.common.internal.connection.ConnectionUsage
import com.galvemex.mobilesdk.services.common.internal.connection.NativeConnectionManager
import com.galvemex.mobilesdk.services.common.internal.extensions.toNativeMonitoringDevicesWithLegacyMc
import com.galvemex.mobilesdk.services.common.internal.extensions.toNativeMonitoringDevicesWithNativeMc
import com.galvemex.mobilesdk.services.factories.MobileCoreVariant
import com.galvemex.mobilesdk.services.factories.connection.ConnectionServiceFactory
import com.galvemex.nativemonitoring.MonitoringComponent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlin.Lazy

internal object NativeMonitoringComponentFactory {
    fun create(
        pairedDevices: Set<PairedDevice>,
        scope: CoroutineScope,
        pairedDeviceStorage: Lazy<PairedDeviceStorage>,
        dispatcher: CoroutineDispatcher,
        connectDeviceValidators: List<ConnectDeviceValidator>,
        requiredInterface: RequiredInterface,
        sharedPreferences: SharedPreferences,
        infoRepositoryForwardCompatibility: InfoRepositoryForwardCompatibilityDecorator,
        connectionManager: NativeConnectionManager
    ): NativeMonitoringComponent {
        val monitoringLogger = MonitoringLoggerAdapter()
        val monitoringAnalyticsLogger = MonitoringAnalyticsLoggerImpl(requiredInterface.analyticsLogger)
        // This wraps the forward-compatibility decorator. Only the legacy branch below passes this
        // repository to the devices.
        val infoAccessRepository = MonitoringInfoAccessRepositoryImpl(
            InfoRepositoryWrapper(infoRepositoryForwardCompatibility)
        )
        val requiredConsentProvider = RequiredConsentProviderImpl(requiredInterface.context)
        // Analytics consent is derived from the host's consent provider combined with the required
        // consent read from the context.
        val analyticsConsentProvider = AnalyticsConsentProviderImpl(
            requiredInterface.consentProvider,
            requiredConsentProvider
        )

        // The connection service is created for both variants and returned to the caller, although
        // only the native branch hands it to the devices. It is labelled "Monitoring" and uses
        // standard connection usage. It runs in its own new scope on the dispatcher, separate from
        // the scope given to the devices and the component.
        val connectionService = ConnectionServiceFactory.createInternalConnectionService(
            pairedDevices,
            "Monitoring",
            requiredInterface,
            connectionManager,
            pairedDeviceStorage,
            connectDeviceValidators,
            ConnectionUsage.Standard,
            CoroutineScope(dispatcher)
        )
        // With the native core, devices go through the connection service; with the legacy core,
        // they read through the info access repository. Both use the caller's scope.
        val nativeMonitoringDevices = when (requiredInterface.mobileCoreVariant) {
            MobileCoreVariant.NATIVE -> {
                pairedDevices.toNativeMonitoringDevicesWithNativeMc(scope, connectionService)
            }
            MobileCoreVariant.LEGACY -> {
                pairedDevices.toNativeMonitoringDevicesWithLegacyMc(scope, infoAccessRepository)
            }
        }
        // Monitoring key-value data is persisted in the SharedPreferences passed in by the caller.
        val keyValueStorage = MonitoringKeyValueStorageImpl(sharedPreferences)
        val component = MonitoringComponent(
            devices = nativeMonitoringDevices,
            logger = monitoringLogger,
            analyticsLogger = monitoringAnalyticsLogger,
            analyticsConsentProvider = analyticsConsentProvider,
            keyValueStorage = keyValueStorage,
            scope = scope
        )
        // This returns the same device list that was given to the component, together with the
        // connection service created above.
        return NativeMonitoringComponent(
            devices = nativeMonitoringDevices,
            component = component,
            connectionService = connectionService
        )
    }
}
