/*
 * Declares the factory through which the SDK's services are built: basic remote control,
 * monitoring, self-fitting and asynchronous remote support. Each factory method takes the paired
 * device set, the required interface and the internal connection service, plus collaborators
 * specific to that service. Only the self-fitting and remote support factories may return null,
 * and both declare SMException.
 */
package com.galvemex.mobilesdk.services.common.internal

import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.services.asyncremotesupport.AsynchronousRemoteSupportService
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.connectdevicevalidator.FirmwareCompatibilityConnectDeviceValidator
import com.galvemex.mobilesdk.services.common.internal.connection.InternalConnectionService
import com.galvemex.mobilesdk.services.common.internal.connection.NativeConnectionManager
import com.galvemex.mobilesdk.services.monitoring.MonitoringService
import com.galvemex.mobilesdk.services.monitoring.internal.InfoDbGlueMonitoring
import com.galvemex.mobilesdk.services.monitoring.internal.Monitoring
import com.galvemex.mobilesdk.services.monitoring.internal.MonitoringDelegateImpl
import com.galvemex.mobilesdk.services.remotecontrol.internal.BasicRemoteControlServiceBase
import com.galvemex.mobilesdk.services.remotecontrol.internal.RemoteControlFactory
import com.galvemex.mobilesdk.services.selffitting.SelfFittingService
import com.galvemex.monitoring.monitoringDevice.MonitoringDevice
import com.galvemex.nativemonitoring.services.analytics.AnalyticsService
import com.galvemex.nativemonitoring.services.monitoring.MonitoringService as NativeMonitoringService
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

internal interface ServiceProvider {
    /**
     * The storage arrives as Lazy, so it is created only when the service first reads it.
     */
    fun getBasicRemoteControlService(
        connectionManager: NativeConnectionManager,
        deviceSet: Set<PairedDevice>,
        requiredInterface: RequiredInterface,
        pairedDeviceStorage: Lazy<PairedDeviceStorage>,
        rcFactory: RemoteControlFactory,
        firmwareCompatibilityValidators: List<FirmwareCompatibilityConnectDeviceValidator>,
        coroutineScope: CoroutineScope,
        connectionService: InternalConnectionService,
    ): BasicRemoteControlServiceBase

    /**
     * The monitoring delegate and monitoring device come as weak references. Through them the
     * service can reach those objects only while something else keeps them strongly reachable.
     */
    fun getMonitoringService(
        pairedDevices: Set<PairedDevice>,
        requiredInterface: RequiredInterface,
        dispatcher: CoroutineDispatcher,
        monitoringAnalyticsService: AnalyticsService,
        infoDbGlueMonitoring: InfoDbGlueMonitoring,
        monitoringDelegate: WeakReference<MonitoringDelegateImpl>,
        connectionService: InternalConnectionService,
        monitoringDeviceImpl: WeakReference<MonitoringDevice>,
        monitoringImpl: Monitoring,
        nativeMonitoringService: NativeMonitoringService
    ): MonitoringService

    @Throws(SMException::class)
    fun getSelfFittingService(
        pairedDevices: Set<PairedDevice>,
        requiredInterface: RequiredInterface,
        connectionService: InternalConnectionService,
        dispatcher: CoroutineDispatcher
    ): SelfFittingService?

    @Throws(SMException::class)
    fun getAsynchronousRemoteSupportService(
        deviceSet: Set<PairedDevice>,
        requiredInterface: RequiredInterface,
        connectionService: InternalConnectionService
    ): AsynchronousRemoteSupportService?
}
