/*
 * Builds service instances for a set of paired devices. Basic remote control and monitoring are
 * built from the arguments passed in. Asynchronous remote support and self-fitting requests always
 * fail with an unsupported-device error. No state is kept between calls, so every call either
 * returns a new instance or throws.
 */
package com.galvemex.mobilesdk.services.common.internal

import com.galvemex.mobilesdk.common.InvalidArgumentReason
import com.galvemex.mobilesdk.common.InvalidDeviceSetReason
import com.galvemex.mobilesdk.common.SMError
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
import com.galvemex.mobilesdk.services.monitoring.internal.MonitoringServiceImpl
import com.galvemex.mobilesdk.services.remotecontrol.internal.BasicRemoteControlServiceBase
import com.galvemex.mobilesdk.services.remotecontrol.internal.BasicRemoteControlServiceImpl
import com.galvemex.mobilesdk.services.remotecontrol.internal.RemoteControlFactory
import com.galvemex.mobilesdk.services.selffitting.SelfFittingService
import com.galvemex.monitoring.monitoringDevice.MonitoringDevice
import com.galvemex.nativemonitoring.services.analytics.AnalyticsService
import com.galvemex.nativemonitoring.services.monitoring.MonitoringService as NativeMonitoringService

import java.lang.ref.WeakReference

import kotlin.Lazy

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * Holds no fields, so one instance can serve any number of calls, and the methods do not depend on
 * the order in which they are called.
 */
internal class ServiceProviderImpl : ServiceProvider {
    /**
     * Builds the remote control service from the device set, required interface, remote control
     * factory and connection service only. The connection manager, paired device storage, firmware
     * validators and coroutine scope are not forwarded to it.
     */
    override fun getBasicRemoteControlService(
        connectionManager: NativeConnectionManager,
        deviceSet: Set<PairedDevice>,
        requiredInterface: RequiredInterface,
        pairedDeviceStorage: Lazy<PairedDeviceStorage>,
        rcFactory: RemoteControlFactory,
        firmwareCompatibilityValidators: List<FirmwareCompatibilityConnectDeviceValidator>,
        coroutineScope: CoroutineScope,
        connectionService: InternalConnectionService
    ): BasicRemoteControlServiceBase {
        // A new instance is created on every call, so two calls with the same device set yield two
        // separate services.
        return BasicRemoteControlServiceImpl(
            deviceSet,
            requiredInterface,
            rcFactory,
            connectionService,
        )
    }

    /**
     * Rejects every request whatever device set is passed, so callers get an exception instead of
     * a service.
     */
    override fun getAsynchronousRemoteSupportService(
        deviceSet: Set<PairedDevice>,
        requiredInterface: RequiredInterface,
        connectionService: InternalConnectionService
    ): AsynchronousRemoteSupportService {
        // The error is an invalid device set with an unsupported-device reason. Self-fitting
        // throws the same shape, so callers can handle both through one InvalidArgument branch.
        throw SMException(
            SMError.InvalidArgument(
                InvalidArgumentReason.InvalidDeviceSet(
                    InvalidDeviceSetReason.UnsupportedDevice()
                )
            )
        )
    }

    /**
     * Like the remote support method, this never returns, and none of its arguments are consulted
     * before it throws.
     */
    override fun getSelfFittingService(
        pairedDevices: Set<PairedDevice>,
        requiredInterface: RequiredInterface,
        connectionService: InternalConnectionService,
        dispatcher: CoroutineDispatcher
    ): SelfFittingService {
        throw SMException(
            SMError.InvalidArgument(
                InvalidArgumentReason.InvalidDeviceSet(
                    InvalidDeviceSetReason.UnsupportedDevice()
                )
            )
        )
    }

    /**
     * Passes nine of its ten arguments by position to MonitoringServiceImpl, leaving out
     * infoDbGlueMonitoring. The order here must therefore match that constructor's parameter order
     * exactly.
     */
    override fun getMonitoringService(
        pairedDevices: Set<PairedDevice>,
        requiredInterface: RequiredInterface,
        dispatcher: CoroutineDispatcher,
        monitoringAnalyticsService: AnalyticsService,
        infoDbGlueMonitoring: InfoDbGlueMonitoring,
        monitoringDelegate: WeakReference<MonitoringDelegateImpl>,
        connectionService: InternalConnectionService,
        monitoringDeviceImpl: WeakReference<MonitoringDevice>,
        monitoringImpl: Monitoring,
        nativeMonitoringService: NativeMonitoringService,
    ): MonitoringService {
        // The delegate and the device are handed over as WeakReference, so the service holds no
        // strong reference to them. Whoever created them must keep them reachable for as long as
        // monitoring should work.
        return MonitoringServiceImpl(
            pairedDevices,
            requiredInterface,
            dispatcher,
            monitoringAnalyticsService,
            monitoringDelegate,
            connectionService,
            monitoringDeviceImpl,
            monitoringImpl,
            nativeMonitoringService,
        )
    }
}
