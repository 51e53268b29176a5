/*
 * Checks the health service's state machine as HealthServiceFactory builds it, driven by a
 * scripted connection service and a proxy health component, with all work posted to the main
 * looper. ScriptedConnectionService lets each test push a ServiceConnectionState and drain the
 * looper at once, so the service's reaction is visible in the next assertion. The tests cover
 * reaching RUNNING once connected and STOPPED after stop, a fall back to STARTING when the
 * connection reports Connecting again, and a failed start with an empty device set.
 */
package com.galvemex.mobilesdk.services.health.internal

import android.os.Handler
import android.os.Looper
import com.galvemex.health.component.service.sync.state.SyncEnabledState
import com.galvemex.health.component.service.sync.state.SyncProgressState
import com.galvemex.health.utils.observable.RegularObservable
import com.galvemex.mobilesdk.common.InvalidArgumentReason
import com.galvemex.mobilesdk.common.InvalidDeviceSetReason
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.Side
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.requiredinterface.ConsentObserver
import com.galvemex.mobilesdk.requiredinterface.ConsentProvider
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.CrosIdentification
import com.galvemex.mobilesdk.services.common.Distributor
import com.galvemex.mobilesdk.services.common.FittingType
import com.galvemex.mobilesdk.services.common.HearingSystemType
import com.galvemex.mobilesdk.services.common.MainBrand
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.PrivateLabel
import com.galvemex.mobilesdk.services.common.ProductId
import com.galvemex.mobilesdk.services.common.ServiceState
import com.galvemex.mobilesdk.requiredinterface.internal.InfoRepositoryForwardCompatibilityDecorator
import com.galvemex.mobilesdk.services.common.internal.connection.DeviceConnectionState
import com.galvemex.mobilesdk.services.common.internal.connection.InternalConnectionService
import com.galvemex.mobilesdk.services.common.internal.connection.NativeConnectionManager
import com.galvemex.mobilesdk.services.common.internal.connection.ServiceConnectionState
import com.galvemex.mobilesdk.services.factories.health.HealthServiceFactory
import com.galvemex.mobilesdk.services.health.HealthService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/**
 * The health service as the SDK facade builds it, over a scripted connection service.
 */
@RunWith(RobolectricTestRunner::class)
class HealthServiceLifecycleTest {
    /**
     * All observables and the service post here, and Robolectric runs main-looper tasks only when
     * idled, so tests drain it after each step.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * fittingStateClientConfiguration and networkConfig are throwing proxies, so any use of them
     * by the health service fails the test.
     */
    private val requiredInterface = RequiredInterface(
        context = RuntimeEnvironment.getApplication(),
        handler = handler,
        fittingStateClientConfiguration = unused(),
        consentProvider = object : ConsentProvider {
            override fun getConsents() = emptyList<com.galvemex.mobilesdk.requiredinterface.Consent>()
            override fun registerConsentObserver(observer: ConsentObserver) {}
            override fun unregisterConsentObserver(observer: ConsentObserver) {}
        },
        networkConfig = unused(),
    )
    /**
     * The one device every test except the empty-set one passes; stop in ScriptedConnectionService
     * reports it too.
     */
    private val device = PairedDevice(
        null, "HD-L", HearingSystemType.MONAURAL, CrosIdentification.NO_CROS, MainBrand.PHONAK, "HD",
        PrivateLabel.NO, Distributor.PHONAK, FittingType.DEFAULT, ProductId("HW;1.2"), "1234", Side.LEFT, handler
    )

    /** Connects on start, and reports every device disconnected on stop. */
    private inner class ScriptedConnectionService : InternalConnectionService {
        override val clientHandles = emptyMap<PairedDevice, Int>()
        // Starts as Disconnected with no device entries; only report and stop change it
        // afterwards.
        override val state = Observable<ServiceConnectionState>(ServiceConnectionState.Disconnected(emptyMap()), handler)
        override val deviceStates = Observable<Map<PairedDevice, DeviceConnectionState>>(emptyMap(), handler)
        // Reports success synchronously without touching state, so any move past STARTING comes
        // from a later report.
        override fun start(resultCallback: (AsyncResult<Unit, SMError>) -> Unit, errorCallback: (SMError) -> Unit) =
            resultCallback(AsyncResult.Success(Unit))
        // Stop calls nothing back; it only emits Disconnected naming the device, after which the
        // first test expects STOPPED.
        override fun stop() { report(ServiceConnectionState.Disconnected(mapOf(device to DeviceConnectionState.Disconnected()))) }
        override fun dispose() {}
        // Sets the value, then drains the looper so observers have run by the time report returns.
        fun report(newState: ServiceConnectionState) { state.value = newState; idle() }
    }

    private val connection = ScriptedConnectionService()

    /**
     * Each call builds a fresh service over this test's shared connection; forcing the
     * pairedDeviceStorage lazy would throw, so this relies on the factory leaving it unread when a
     * connectionService is given.
     */
    private fun healthService(devices: Set<PairedDevice>): HealthService {
        // As the facade does before it builds any service.
        PrivacyLoggerImpl.setLogger(requiredInterface.logger)
        // Unconfined runs coroutine steps on whichever thread resumes them, here the test thread
        // or the main looper, so no other dispatcher needs draining.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        return HealthServiceFactory.create(
            pairedDevices = devices,
            requiredInterface = requiredInterface,
            infoRepository = InfoRepositoryForwardCompatibilityDecorator(requiredInterface.infoRepository),
            connectionManager = NativeConnectionManager(1u, scope, null),
            connectDeviceValidators = emptyList(),
            pairedDeviceStorage = lazy { error("not used with a given connection service") },
            coroutineScope = scope,
            debugLogger = HealthDebugLoggerAdapter(),
            // The health component's store is native (SQLCipher): an idle component in its place.
            healthCompApi = idleHealthComponent(),
            connectionService = connection,
        )
    }

    @Test
    fun startedServiceRunsOnceConnectedAndStopsWhenDisconnected() {
        val service = healthService(setOf(device))
        val seen = mutableListOf<ServiceState>()
        // The expected trace begins with STOPPED, the value before start, so registering must
        // deliver the current value.
        val token = service.serviceState.register { seen += it }

        service.start(); idle()
        connection.report(ServiceConnectionState.Connected(mapOf(device to DeviceConnectionState.Connected)))
        // No idle needed here, because report already drained the looper.
        assertEquals(ServiceState.RUNNING, service.serviceState.value)

        var stopResult: AsyncResult<Unit, SMError>? = null
        service.stop { stopResult = it }; idle()
        assertEquals(ServiceState.STOPPED, service.serviceState.value)
        assertTrue(stopResult is AsyncResult.Success)
        // Expected trace: initial STOPPED, STARTING on start, RUNNING on Connected, STOPPING on
        // stop, STOPPED once the Disconnected report is processed.
        assertEquals(
            listOf(ServiceState.STOPPED, ServiceState.STARTING, ServiceState.RUNNING, ServiceState.STOPPING, ServiceState.STOPPED),
            seen
        )
        token.unregister()
    }

    @Test
    fun reconnectingConnectionTakesRunningServiceBackToStarting() {
        val service = healthService(setOf(device))
        service.start(); idle()
        connection.report(ServiceConnectionState.Connected(mapOf(device to DeviceConnectionState.Connected)))

        // Connecting arrives after Connected with no stop in between.
        connection.report(ServiceConnectionState.Connecting(mapOf(device to DeviceConnectionState.Connecting)))
        assertEquals(ServiceState.STARTING, service.serviceState.value)
    }

    @Test
    fun startWithoutDevicesFailsWithNoDeviceAndStaysStopped() {
        val service = healthService(emptySet())
        var result: AsyncResult<Unit, SMError>? = null
        service.start(result = { result = it }); idle()

        // The casts unwind the nested error: Failure holds InvalidArgument, whose reason is
        // InvalidDeviceSet, whose reason must be NoDevice; any other shape throws
        // ClassCastException and fails the test.
        val error = (result as AsyncResult.Failure).error as SMError.InvalidArgument
        val reason = error.reason as InvalidArgumentReason.InvalidDeviceSet
        assertTrue(reason.reason is InvalidDeviceSetReason.NoDevice)
        // The failed start leaves the service in STOPPED.
        assertEquals(ServiceState.STOPPED, service.serviceState.value)
    }

    /**
     * Sync state and sync-enabled state start at the first entry of their enums, the
     * getDevicesSupported getters and getLastSyncDates return empty maps, and any other call
     * throws with the method name.
     */
    private fun idleHealthComponent(): HealthCompApi =
        Proxy.newProxyInstance(HealthCompApi::class.java.classLoader, arrayOf(HealthCompApi::class.java)) { _, method, _ ->
            when (method.name) {
                "getSyncState" -> RegularObservable(SyncProgressState.entries.first(), handler)
                "getSyncEnabledState" -> RegularObservable(SyncEnabledState.entries.first(), handler)
                else -> if (method.name.startsWith("getDevicesSupported") || method.name == "getLastSyncDates")
                    RegularObservable(emptyMap<Any, Any>(), handler)
                else throw UnsupportedOperationException(method.name)
            }
        } as HealthCompApi

    /**
     * Runs the tasks queued on the main looper that are due now, including ones they post in turn.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw UnsupportedOperationException(method.name)
        } as T
}
