/*
 * A monitoring service variant that reaches devices through the LDS layer. At construction it gets
 * a connection-state provider for devicesToUse under the MONITORING id. It then builds a program
 * service and a monitoring service on that provider, both from the shared LDS factory. Each
 * connection-state change is pushed into the provider, and a partial connection starts the program
 * service, whose completion block starts the monitoring service. Feature objects are created
 * lazily on first access. Stop halts both LDS services before the base stop runs.
 */
package com.galvemex.mobilesdk.services.monitoring.internal

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.lds.LDSServiceId
import com.galvemex.mobilesdk.common.internal.lds.LdsDeviceConnectionStateProvider
import com.galvemex.mobilesdk.common.internal.lds.LdsManager
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.ServiceState
import com.galvemex.mobilesdk.services.common.internal.connection.InternalConnectionService
import com.galvemex.mobilesdk.services.common.internal.connection.ServiceConnectionState
import com.galvemex.mobilesdk.services.common.internal.extensions.ifInitialized
import com.galvemex.mobilesdk.services.monitoring.emonitoring.internal.LdsEmonitoringFeatureImpl
import com.galvemex.mobilesdk.services.monitoring.histate.internal.LdsHiStateFeatureImpl
import com.galvemex.mobilesdk.services.monitoring.hiusage.internal.LdsHiUsageFeatureImpl
import com.galvemex.mobilesdk.services.monitoring.wearingtime.internal.LdsWearingTimeFeatureImpl
import com.galvemex.monitoring.monitoringDevice.MonitoringDevice
import com.galvemex.nativemonitoring.services.analytics.AnalyticsService
import com.galvemex.nativemonitoring.services.monitoring.MonitoringService

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineDispatcher

/**
 * All constructor arguments are passed unchanged to MonitoringServiceImpl. The handler used below
 * comes from that base class.
 */
internal class LdsMonitoringServiceImpl @Throws(SMException::class) constructor(
    devicesToUse: Set<PairedDevice>,
    requiredInterface: RequiredInterface,
    dispatcher: CoroutineDispatcher,
    monitoringAnalyticsService: AnalyticsService,
    monitoringDelegate: WeakReference<MonitoringDelegateImpl>,
    connectionService: InternalConnectionService,
    monitoringDeviceImpl: WeakReference<MonitoringDevice>,
    monitoring: Monitoring,
    nativeMonitoringService: MonitoringService
) : MonitoringServiceImpl(
    devicesToUse,
    requiredInterface,
    dispatcher,
    monitoringAnalyticsService,
    monitoringDelegate,
    connectionService,
    monitoringDeviceImpl,
    monitoring,
    nativeMonitoringService
) {
    /**
     * Property initializers run in declaration order. The provider therefore exists before the two
     * services built on it are requested from the factory.
     */
    private val deviceConnectionStateProvider: LdsDeviceConnectionStateProvider =
        LdsManager.getConnectionStateProvider(
            devicesToUse,
            LDSServiceId.MONITORING,
            handler
        )
    private val ldsProgramService = LdsManager.sharedLdsFactory
        .getProgramService(deviceConnectionStateProvider)
    private val loganMonitoringService = LdsManager.sharedLdsFactory
        .getLoganMonitoringService(deviceConnectionStateProvider)


    /**
     * Inside the disposal-checked block, the LDS services are stopped monitoring first, then
     * program. The base stop runs last with result, so the caller is answered there.
     */
    override fun stop(result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        PrivacyLoggerImpl.info(TAG, Public("Received request to stop MonitoringService"))
        asyncCondCheckDisposed(TAG, "stop()") {
            loganMonitoringService.stop()
            ldsProgramService.stop()
            super.stop(result)
        }
    }

    /**
     * The base handling is replaced entirely. Only a STARTING service moves to RUNNING, and a
     * connected event in any other state changes nothing.
     */
    override fun handleServiceConnectionStateConnected() {
        if (this.serviceState.value == ServiceState.STARTING) {
            setServiceState(ServiceState.RUNNING)
        }
    }

    override fun handleConnectionServiceStateChange(state: ServiceConnectionState) {
        // The provider is told of every state before the start check and before the base handling.
        deviceConnectionStateProvider.newConnectionState(state)

        // On a partial connection, the program service is started unless it is already STARTING or
        // RUNNING, so repeated partial events do not start it again. The monitoring service starts
        // only when the program start block runs.
        if (state is ServiceConnectionState.PartiallyConnected) {
            if (this.ldsProgramService.serviceState.value != com.galvemex.logandevicesupport.services.ServiceState.STARTING
                && this.ldsProgramService.serviceState.value != com.galvemex.logandevicesupport.services.ServiceState.RUNNING
            ) {
                ldsProgramService.start {
                    this.loganMonitoringService.start()
                }
            }
        }
        super.handleConnectionServiceStateChange(state)
    }

    /**
     * The hiState feature is built on first access. It shares loganMonitoringService and also
     * receives this service, the dispatcher and the handler.
     */
    override val hiState: LdsHiStateFeatureImpl by lazy {
        LdsHiStateFeatureImpl(
            loganMonitoringService,
            devicesToUse,
            this,
            dispatcher,
            handler
        )
    }

    override val hiUsageFeature: LdsHiUsageFeatureImpl by lazy {
        LdsHiUsageFeatureImpl(
            loganMonitoringService,
            devicesToUse,
            this,
            dispatcher,
            handler
        )
    }

    override val emonitoringFeature: LdsEmonitoringFeatureImpl by lazy {
        LdsEmonitoringFeatureImpl(
            loganMonitoringService,
            devicesToUse,
            this,
            dispatcher,
            handler
        )
    }

    /**
     * Unlike the other three features, wearing time is built on the native monitoring service's
     * wearingTime and gets no reference to this service.
     */
    override val wearingTimeFeature: LdsWearingTimeFeatureImpl by lazy {
        LdsWearingTimeFeatureImpl(
            nativeMonitoringService.wearingTime,
            devicesToUse,
            dispatcher,
            handler
        )
    }

    /**
     * Reading a lazy property directly would create it, so ifInitialized is used for each feature.
     * All features are disposed before the base dispose runs.
     */
    override fun dispose() {
        // Only dispose features that were actually created
        ::hiState.ifInitialized?.dispose()
        ::hiUsageFeature.ifInitialized?.dispose()
        ::emonitoringFeature.ifInitialized?.dispose()
        ::wearingTimeFeature.ifInitialized?.dispose()
        super.dispose()
    }
}
