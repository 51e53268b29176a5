/*
 * Assembles the public monitoring service from the paired devices: a delegate and a legacy
 * monitoring device are built first, combined into a MonitoringImpl, and then passed with the
 * caller's services to one of two implementations. Whether the set contains Unitron devices picks
 * the implementation. The mobile core variant decides how the legacy device is built and which
 * debug message is logged. The delegate and the device reach every consumer only as weak
 * references, so the MonitoringImpl and the chosen service share the same two objects.
 */
package com.galvemex.mobilesdk.services.factories.monitoring

import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.internal.getTAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.connection.InternalConnectionService
import com.galvemex.mobilesdk.services.common.internal.connection.NativeConnectionManager
import com.galvemex.mobilesdk.services.common.internal.extensions.containsUnitronDevices
import com.galvemex.mobilesdk.services.common.internal.extensions.toLegacyMonitoringDeviceWithLegacyMc
import com.galvemex.mobilesdk.services.common.internal.extensions.toLegacyMonitoringDeviceWithNativeMc
import com.galvemex.mobilesdk.services.factories.MobileCoreVariant
import com.galvemex.mobilesdk.services.monitoring.MonitoringService
import com.galvemex.mobilesdk.services.monitoring.internal.InfoDbGlueMonitoring
import com.galvemex.mobilesdk.services.monitoring.internal.LdsMonitoringServiceImpl
import com.galvemex.mobilesdk.services.monitoring.internal.Monitoring
import com.galvemex.mobilesdk.services.monitoring.internal.MonitoringDelegateImpl
import com.galvemex.mobilesdk.services.monitoring.internal.MonitoringImpl
import com.galvemex.mobilesdk.services.monitoring.internal.MonitoringServiceImpl
import com.galvemex.monitoring.monitoringDevice.MonitoringDevice
import com.galvemex.nativemonitoring.services.analytics.AnalyticsService
import com.galvemex.nativemonitoring.services.monitoring.MonitoringService as NativeMonitoringService
import kotlinx.coroutines.CoroutineDispatcher
import java.lang.ref.WeakReference

/**
 * Creates the MonitoringService:
 * the LDS version is returned, if any of the devices is a Unitron device.
 */
internal object MonitoringServiceFactory {

    /**
     * These debug messages are written at the end of create. The same mobile core variant that
     * chose the legacy device builder picks which one is used.
     */
    private const val INITIALIZATION_MESSAGE_LEGACY = "Initializing MonitoringService with Legacy MobileCore"
    private const val INITIALIZATION_MESSAGE_NATIVE = "Initializing MonitoringService with Native MobileCore"

    @Throws(SMException::class)
    fun create(
        pairedDevices: Set<PairedDevice>,
        requiredInterface: RequiredInterface,
        dispatcher: CoroutineDispatcher,
        connectionService: InternalConnectionService,
        infoDbGlueMonitoring: InfoDbGlueMonitoring,
        nativeMonitoringService: NativeMonitoringService,
        monitoringAnalyticsService: AnalyticsService,
        connectionManager: NativeConnectionManager,
        onUnitronDevicesPresent: () -> Unit
    ): MonitoringService {
        // The delegate runs on the host's handler. From here on it is passed only through the weak
        // reference below, never directly.
        val monitoringDelegate = MonitoringDelegateImpl(requiredInterface.handler)
        val weakMonitoringDelegate = WeakReference(monitoringDelegate)
        // This when covers every variant with no else branch. The native core builds the device on
        // the connection manager and dispatcher, and the legacy core builds it on the host
        // handler, so a new variant must be handled here for the code to compile.
        val legacyMonitoringDevice = when(requiredInterface.mobileCoreVariant) {
            MobileCoreVariant.NATIVE -> pairedDevices.toLegacyMonitoringDeviceWithNativeMc(connectionManager, dispatcher)
            MobileCoreVariant.LEGACY -> pairedDevices.toLegacyMonitoringDeviceWithLegacyMc(requiredInterface.handler)
        }
        // One weak reference is created and shared, so MonitoringImpl and the service below point
        // at the same legacy device.
        val weakReferenceToLegacyMonitoringDevice = WeakReference<MonitoringDevice>(legacyMonitoringDevice)
        val monitoring: Monitoring = MonitoringImpl(
            weakMonitoringDelegate,
            weakReferenceToLegacyMonitoringDevice,
            requiredInterface.handler,
            infoDbGlueMonitoring
        )

        // Any Unitron device in the set selects the LDS implementation; otherwise the standard one
        // is used. Both constructors receive identical arguments, including the shared delegate,
        // the device reference and the MonitoringImpl.
        val monitoringService = if (pairedDevices.containsUnitronDevices()) {
            PrivacyLoggerImpl.info(
                this.getTAG(),
                Public("Initialize LdsMonitoringService")
            )
            // The callback runs before the LDS service is constructed and only on this branch.
            // This lets callers learn that Unitron devices are present even though the return type
            // is the common MonitoringService.
            onUnitronDevicesPresent.invoke()

            LdsMonitoringServiceImpl(
                pairedDevices,
                requiredInterface,
                dispatcher,
                monitoringAnalyticsService,
                weakMonitoringDelegate,
                connectionService = connectionService,
                weakReferenceToLegacyMonitoringDevice,
                monitoring,
                nativeMonitoringService
            )
        } else {
            PrivacyLoggerImpl.info(this.getTAG(), Public("Initialize MonitoringService"))

            MonitoringServiceImpl(
                pairedDevices,
                requiredInterface,
                dispatcher,
                monitoringAnalyticsService,
                weakMonitoringDelegate,
                connectionService = connectionService,
                weakReferenceToLegacyMonitoringDevice,
                monitoring,
                nativeMonitoringService
            )
        }

        // This is logged only after the service has been built, so the message is not written if a
        // constructor above throws.
        when (requiredInterface.mobileCoreVariant) {
            MobileCoreVariant.NATIVE -> requiredInterface.logger.debug(this.getTAG(), INITIALIZATION_MESSAGE_NATIVE)
            MobileCoreVariant.LEGACY -> requiredInterface.logger.debug(this.getTAG(), INITIALIZATION_MESSAGE_LEGACY)
        }

        return monitoringService
    }
}
