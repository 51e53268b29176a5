/*
 * Periodically reads the RSSI of sets of paired devices and hands each round of results to a
 * caller callback, with each observation keyed by a random UUID. startObservingRssi runs under the
 * service handler, validates the request and launches a loop coroutine that reads every device,
 * converts the results and calls the callback, then waits out the rest of the interval. Jobs and
 * their device sets are kept in rssiReadJobs. One service-state observer is registered on start
 * and dropped once the map empties; it stops every observation when the service reaches STOPPING
 * or STOPPED.
 */
package com.galvemex.mobilesdk.services.monitoring.internal

import android.os.Handler
import com.galvemex.mobilecore.CommunicationFailureReason
import com.galvemex.mobilecore.Device.RssiResult
import com.galvemex.mobilesdk.common.InvalidArgumentReason
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.ObserverToken
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.syncCond
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.Result
import com.galvemex.mobilesdk.services.common.ServiceState
import com.galvemex.mobilesdk.services.factories.MobileCoreVariant
import com.galvemex.mobilesdk.services.monitoring.RssiEvent
import com.galvemex.mobilesdk.services.monitoring.RssiProvider
import java.util.UUID
import kotlin.coroutines.CoroutineContext
import kotlin.time.measureTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

@Suppress("TooManyFunctions")
internal class RssiProviderImpl(
    private val mobileCoreVariant: MobileCoreVariant,
    private val service: MonitoringServiceImpl,
    coroutineContext: CoroutineContext,
) : CoroutineScope, RssiProvider {

    private var serviceStatesObserverToken: ObserverToken? = null
    private val handler: Handler = service.handler
    /**
     * Maps each observation id to its loop job and device set. It is changed inside
     * handler.syncCond in start and stop, and the device sets are used to reject overlapping
     * observations.
     */
    private val rssiReadJobs: MutableMap<UUID, Pair<Job, Set<PairedDevice>>>

    /**
     * The added Job() replaces any Job in the supplied context, so cancelling this scope cancels
     * only the loops launched here, not the caller's parent job.
     */
    override val coroutineContext: CoroutineContext = coroutineContext + Dispatchers.IO + Job()

    init {
        rssiReadJobs = mutableMapOf()
        PrivacyLoggerImpl.info(TAG, Public("Initialize RssiProvider."))
    }

    override fun startObservingRssi(
        readInterval: Int,
        devices: Set<PairedDevice>,
        event: (RssiEvent) -> Unit,
    ): Result<UUID, SMError> =
        handler.syncCond {
            val uuid = UUID.randomUUID()

            // The token check makes this run at most once while an observer is held, so repeated
            // starts do not stack observers.
            registerForServiceStateChanges()
            val result = sanityChecks(readInterval, devices, uuid)

            if (result is Result.Failure) {
                return@syncCond result
            }

            // The job is stored before the id is returned, so a stopObservingRssi call with that
            // id can find and cancel it.
            rssiReadJobs[uuid] = readRssiEvery(readInterval.toLong(), devices, event, uuid)

            return@syncCond Result.Success(uuid)
        }

    private fun readRssiEvery(
        interval: Long,
        devices: Set<PairedDevice>,
        event: (RssiEvent) -> Unit,
        uuid: UUID,
    ): Pair<Job, Set<PairedDevice>> {
        // The loop runs on Dispatchers.IO and ends when the job is cancelled, because delay is
        // cancellable and isActive turns false.
        val job = launch {
            while (isActive) {
                val readTime = measureTime {
                    readRssi(devices, uuid, event)
                }
                // For example, an interval of 500 ms and a read taking 120 ms give a 380 ms delay.
                // A read longer than the interval gives a non-positive value, and delay then
                // returns at once.
                delay(delayTime(readTime.inWholeMilliseconds, interval))
            }
        }
        return Pair(job, devices)
    }

    /**
     * Both values are in milliseconds; 1000 and 1000 give 0.
     */
    private fun delayTime(readTime: Long, interval: Long): Long {
        // if readTime == interval, no delay
        return interval - readTime
    }

    private fun sanityChecks(
        readInterval: Int,
        devices: Set<PairedDevice>,
        uuid: UUID,
    ): Result<UUID, SMError> {
        service.throwIfDisposed(TAG, "startObservingRssi()")

        // Checks run in order and the first match decides the result, so a stopped service with an
        // interval of 50 reports InvalidState, not OutOfRange.
        return when {
            service.serviceState.value != ServiceState.RUNNING -> {
                val reason = "Failed to startObservingRSSI(), reason: service not running"
                PrivacyLoggerImpl.verbose(TAG, Public(reason))
                Result.Failure(SMError.InvalidRequest(InvalidRequestReason.InvalidState(reason)))
            }
            // An empty device set passes this check trivially.
            !service.devices.value.containsAll(devices) -> {
                val reason = "Failed to startObservingRSSI(), reason: invalid devices"
                PrivacyLoggerImpl.verbose(TAG, Public(reason))
                Result.Failure(SMError.InvalidRequest(InvalidRequestReason.InvalidState(reason)))
            }
            // The interval is in milliseconds, matching delay and inWholeMilliseconds; 99 fails
            // and 100 passes.
            readInterval < 100 -> {
                val error = SMError.InvalidArgument(
                    InvalidArgumentReason.OutOfRange("Read interval too small. Minimum read interval is 100")
                )
                PrivacyLoggerImpl.verbose(TAG, Public("Read interval too small. Minimum read interval is 100"))
                Result.Failure(error)
            }
            // The device sets of all live observations are merged; if one observation holds {d1,
            // d2}, a request for {d2, d3} is rejected.
            rssiReadJobs.values.map { it.second }.flatten().intersect(devices).isNotEmpty() -> {
                val reason = "Failed to startObservingRssi(), reason: already observing"
                PrivacyLoggerImpl.verbose(TAG, Public(reason))
                Result.Failure(SMError.InvalidRequest(InvalidRequestReason.InvalidState(reason)))
            }
            else -> Result.Success(uuid)
        }
    }

    private fun registerForServiceStateChanges() {
        if (serviceStatesObserverToken == null) {
            serviceStatesObserverToken = service.serviceState.register(::stopObservingIfServiceStopped)
        }
    }

    internal fun stopObservingIfServiceStopped(state: ServiceState) {
        when (state) {
            ServiceState.STOPPING,
            ServiceState.STOPPED -> stopAllObservingRssi()
            else -> { } // stay active
        }
    }

    override fun stopObservingRssi(uuid: UUID) {
        handler.syncCond {
            // An unknown id cancels nothing, but the emptiness check below still runs.
            rssiReadJobs[uuid]?.first?.cancel() //  stop reading rssi with id=uuid
            rssiReadJobs.remove(uuid)
            // After the last observation is removed the observer is dropped; the next start
            // registers a new one.
            if (rssiReadJobs.isEmpty()) {
                unregisterForServiceStateChanges()
            }
        }
    }

    private suspend fun readRssi(
        devices: Set<PairedDevice>,
        uuid: UUID,
        event: (RssiEvent) -> Unit,
    ) = coroutineScope {
        PrivacyLoggerImpl.info(TAG, Public("Start readRssi()"))
        // Devices are read one after another, each suspending until its result arrives, so one
        // round takes about the sum of the per-device reads, which measureTime includes.
        val rssis = devices.map { readRssi(it) }

        // Because devices is a Set, each device appears once as a key.
        val results = rssis.associateTo(mutableMapOf()) {
            val (device, rssiResult) = it
            device to rssiResult.toAsyncResult(device)
        }

        val rssiReadEvent = RssiEvent(uuid, results)

        // The callback runs in the loop coroutine on an IO dispatcher thread, not on the handler.
        event(rssiReadEvent)
    }

    @Suppress("RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    internal suspend fun readRssi(device: PairedDevice): Pair<PairedDevice, RssiResult> =
        when (mobileCoreVariant) {
            MobileCoreVariant.LEGACY -> readRssiLegacy(device)
            MobileCoreVariant.NATIVE -> readRssiNative(device)
        }

    private suspend fun readRssiLegacy(device: PairedDevice): Pair<PairedDevice, RssiResult> =
        suspendCancellableCoroutine { continuation ->
            PrivacyLoggerImpl.info(TAG, Public("Start readRssiLegacy()"))

            // A device without mcDevice resumes at once with a CommunicationFailed result. The
            // onCancellation lambdas ignore resumes that arrive after cancellation.
            device.mcDevice?.readRssi { continuation.resume(Pair(device, it)) { _, _, _ -> } }
                ?: continuation.resume(getRssiFailure(device)) { _, _, _ -> }
        }

    private suspend fun readRssiNative(device: PairedDevice): Pair<PairedDevice, RssiResult> =
        device.nativeDevice?.let {
            PrivacyLoggerImpl.info(TAG, Public("Start readRssiNative()"))
            // Any failure of the native read collapses to CommunicationFailed, and its cause is
            // not kept.
            val readRssiResult = it.connection.readRssi()
            readRssiResult.fold(
                onSuccess = { value -> Pair(device, RssiResult(value, null)) },
                onFailure = { getRssiFailure(device) },
            )
        } ?: getRssiFailure(device)

    /**
     * The null RSSI with CommunicationFailed is turned into an InternalError by toAsyncResult.
     */
    private fun getRssiFailure(device: PairedDevice): Pair<PairedDevice, RssiResult> =
        Pair(
            device,
            RssiResult(
                null,
                CommunicationFailureReason.CommunicationFailed,
            )
        )

    /**
     * Called by the state observer and by dispose; each stop also drops the observer once the map
     * empties.
     */
    private fun stopAllObservingRssi() {
        // copy the keys, stopObservingRssi() removes entries from the map
        rssiReadJobs.keys.toList().forEach { stopObservingRssi(it) }
    }

    internal fun dispose() {
        PrivacyLoggerImpl.info(TAG, Public("Dispose RssiProvider."))
        stopAllObservingRssi()
        // This cancels the provider's own Job, ending any coroutine still running in this scope.
        coroutineContext.cancel()
    }

    private fun unregisterForServiceStateChanges() {
        // Clearing the token lets registerForServiceStateChanges register again.
        serviceStatesObserverToken?.unregister()
        serviceStatesObserverToken = null
    }
}

/**
 * A read RSSI; a read that failed, or gave no value, fails: NotConnected as an invalid request,
 * any other reason as an internal error naming the device and the reason.
 */
private fun RssiResult.toAsyncResult(device: PairedDevice): AsyncResult<Int, SMError> {
    // Local copies of the properties allow the null checks below to smart-cast.
    val value = rssi
    val failure = communicationFailureReason
    return when {
        // An rssi of -60 with no failure gives Success(-60). A null rssi with no failure gives
        // InternalError naming "no value". Any NotConnected gives the NotConnected request error,
        // even if a value is present.
        failure == null && value != null -> AsyncResult.Success(value)
        failure == CommunicationFailureReason.NotConnected -> AsyncResult.Failure(
            SMError.InvalidRequest(InvalidRequestReason.NotConnected("Cannot read RSSI of ${device.serialNumber}: not connected."))
        )
        else -> AsyncResult.Failure(SMError.InternalError("Reading RSSI of ${device.serialNumber} failed: ${failure?.name ?: "no value"}."))
    }
}
