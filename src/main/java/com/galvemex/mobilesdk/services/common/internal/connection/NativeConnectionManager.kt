/*
 * Keeps one NativeDeviceConnection per paired device and hands out ConnectionInterest objects
 * bound to that connection's interest flow. showInterestInConnection creates the device connection
 * on first use, then, under that connection's mutex, accepts or rejects the request based on
 * exclusive access and the requested options. Accepted interests are held weakly in a shared state
 * flow, which logInterestSnapshot reads to log which services hold each device. The snapshot is
 * logged on rejection and whenever a device connects or disconnects. disposeDevices drops and
 * disposes the connections for the given devices.
 */
package com.galvemex.mobilesdk.services.common.internal.connection

import com.galvemex.mobilecore.device.connection.ConfidentialityLevel
import com.galvemex.mobilecore.device.connection.Connection
import com.galvemex.mobilecore.device.connection.IntegrityLevel
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.childScope
import com.galvemex.mobilesdk.common.internal.logging.LogExtensions
import com.galvemex.mobilesdk.common.internal.logging.LogMessage
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.logging.SerialNumber
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.extensions.isExclusive
import com.galvemex.mobilesdk.services.common.internal.extensions.toConnectionOptions
import com.galvemex.mobilesdk.services.connection.internal.ConnectionAnalyticsTrackerImpl
import com.galvemex.mobilesdk.services.nativemobilecore.extensions.serial
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withLock

internal class NativeConnectionManager(
    private val clientId: UInt,
    private val scope: CoroutineScope,
    private val connectionAnalyticsTracker: ConnectionAnalyticsTrackerImpl?,
    private val nativeDeviceConnectionFactory: NativeDeviceConnectionFactory = NativeDeviceConnectionFactory(),
) {

    /**
     * Entries are added lazily by showInterestInConnection and removed only by disposeDevices; the
     * concurrent map lets callers race on the same device without external locking.
     */
    private val deviceConnections = ConcurrentHashMap<PairedDevice, NativeDeviceConnection>()

    /**
     * Weak references keep this list from holding interests alive; stale or released entries are
     * pruned only when a new interest is added, not when one is released.
     */
    private val connectionInterests = MutableStateFlow<List<WeakReference<ConnectionInterest>>>(emptyList())

    companion object {
        private val SERVER_LOCK_TIMEOUT = 80.seconds
        private val ATOMIC_ACCESS_TIMEOUT = 40.seconds
        // Each timeout is converted to whole seconds and narrowed to UShort, so 80.seconds becomes
        // 80 and 40.seconds becomes 40.
        val defaultConnectionParameters = SdkConnectionParameters(
            serverLockTimeout = SERVER_LOCK_TIMEOUT.inWholeSeconds.toInt().toUShort(),
            atomicAccessTimeout = ATOMIC_ACCESS_TIMEOUT.inWholeSeconds.toInt().toUShort(),
            confidentiality = ConfidentialityLevel.HEALTH_DATA,
            integrity = IntegrityLevel.PERSISTENT_DENIAL_OF_SERVICE,
        )
        // Requests are compared to this value by equality, so any non-exclusive request must match
        // it exactly.
        val defaultOptions = SdkFullyBootedOptions(
            connectionParameters = defaultConnectionParameters
        )
    }

    suspend fun showInterestInConnection(
        pairedDevice: PairedDevice,
        serviceName: String,
        sdkConnectionOptions: SdkConnectionOptions = defaultOptions
    ): Result<ConnectionInterest> {
        // If two callers miss the map at once, both create a connection; putIfAbsent keeps the
        // first, and the loser disposes its own instance and uses the stored one. Analytics
        // tracking starts only for the stored instance.
        val deviceConnection = deviceConnections[pairedDevice] ?: run {
            val nativeDeviceConnection = createDeviceConnection(pairedDevice, sdkConnectionOptions)
            deviceConnections.putIfAbsent(pairedDevice, nativeDeviceConnection)
                ?.also { nativeDeviceConnection.dispose() }
                ?: nativeDeviceConnection.also { connectionAnalyticsTracker?.trackConnectionState(it.nativeDevice, it) }
        }

        // The per-device mutex serializes the accept or reject decision with interest
        // registration; the same mutex is handed to each ConnectionInterest as its interest-count
        // lock.
        return deviceConnection.mutex.withLock {
            PrivacyLoggerImpl.debug(
                deviceConnection.TAG,
                *with(LogExtensions) { SerialNumber(deviceConnection.nativeDevice.serial).toTagLog() },
                Public("Showing interest in connecting to device")
            )
            // Order matters: an existing exclusive holder blocks everything, then an exclusive
            // request is refused while others are subscribed, and only then are options checked.
            when {
                deviceConnection.isConnectionInExclusiveAccess -> {
                    logInterestSnapshot()
                    Result.failure(IllegalStateException("Device has an active exclusive connection"))
                }
                deviceConnection.hasActiveSubscriptions() && sdkConnectionOptions.isExclusive -> {
                    logInterestSnapshot()
                    Result.failure(IllegalStateException("Exclusive access not allowed due to an active connection"))
                }

                // Different connection options are only allowed when requesting exclusive access
                sdkConnectionOptions == defaultOptions || sdkConnectionOptions.isExclusive -> {
                    // The most recently accepted request overwrites the options used to open the
                    // connection.
                    deviceConnection.openOptions = sdkConnectionOptions.toConnectionOptions(clientId)

                    val currentInterests = deviceConnection.interestFlow.subscriptionCount.value
                    val connectionInterest = ConnectionInterest(
                        nativeDevice = deviceConnection.nativeDevice,
                        serviceName = serviceName,
                        interestFlow = deviceConnection.interestFlow,
                        interestCountMutex = deviceConnection.mutex,
                        scope = scope,
                    )
                    // Suspends, still holding the mutex, until the subscriber count reaches one
                    // more than before, e.g. from 2 to 3, which confirms the new interest has
                    // subscribed before it is returned.
                    deviceConnection.interestFlow.subscriptionCount.first { it == currentInterests + 1 }


                    // update connection interests, removing released ones
                    connectionInterests.update { interests ->
                        val activeInterests = interests.filter { it.get()?.isReleased() == false }
                        // An entry is kept only if its referent still exists and is not released;
                        // the new interest is appended after pruning.
                        activeInterests + WeakReference(connectionInterest)
                    }

                    Result.success(connectionInterest)
                }
                else -> {
                    logInterestSnapshot()
                    Result.failure(IllegalStateException("Cannot use different options than the default ones when not requesting an exclusive connection"))
                }
            }
        }
    }

    private fun createDeviceConnection(
        pairedDevice: PairedDevice,
        options: SdkConnectionOptions
    ): NativeDeviceConnection {
        // A child scope ties the connection's coroutines, including the logging collector below,
        // to this manager's scope.
        val connectionScope = scope.childScope()
        val nativeDeviceConnection = nativeDeviceConnectionFactory.create(
            pairedDevice,
            options.toConnectionOptions(clientId),
            connectionScope
        )
        // Throws if the paired device has no native device, after the factory has already created
        // the connection.
        val device = pairedDevice.nativeDevice!!
        // Launch coroutine for logging
        device.connection.state
            .filter { it is Connection.ConnectionState.Connected || it is Connection.ConnectionState.Disconnected }
            .onEach { logInterestSnapshot() }
            .launchIn(connectionScope)

        return nativeDeviceConnection
    }

    internal fun logInterestSnapshot() {
        // Live, unreleased interests are grouped by device serial, and each group becomes one
        // block of log parts. If no interests remain, a single fallback message is used instead.
        val message = connectionInterests.value.mapNotNull { it.get() }
            .filterNot { it.isReleased() }.takeIf { it.isNotEmpty() }
            ?.groupBy { it.nativeDevice.serial }
            ?.map { interest ->
                val devices = interest.value
                // The state is read from the first interest in the group, since all interests in a
                // group share one device.
                val connectionState = devices.first().connectionState.value
                val services = devices.joinToString { "${it.serviceName}@${it.id}" }

                arrayOf<LogMessage>(
                    Public("\n"),
                    *with(LogExtensions) { SerialNumber(interest.key).toTagLog() },
                    Public("\nConnection state: $connectionState\nServices interested: [$services])")
                )
            }?.fold(emptyArray<LogMessage>()) { messages, deviceMessages -> messages + deviceMessages }
            ?: arrayOf<LogMessage>(Public("No interest in any device"))

        PrivacyLoggerImpl.debug(
            TAG,
            Public("Current connections:"),
            *message
        )
    }

    fun disposeDevices(devices: Set<PairedDevice>) {
        // Devices without a connection are skipped. Their interests stay in connectionInterests
        // until the next pruning.
        devices.forEach { deviceConnections.remove(it)?.dispose() }
    }
}
