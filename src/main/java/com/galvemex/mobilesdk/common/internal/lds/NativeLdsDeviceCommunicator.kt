package com.galvemex.mobilesdk.common.internal.lds

import com.galvemex.communicationtypes.deviceobject.createFrom
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.common.WriteSamObjectResult
import com.galvemex.logandevicesupport.requiredInterface.LoganDeviceCommunicator
import com.galvemex.logandevicesupport.requiredInterface.MessageSeverity
import com.galvemex.logandevicesupport.requiredInterface.ObjectNotificationObserver
import com.galvemex.logandevicesupport.requiredInterface.Public
import com.galvemex.logandevicesupport.samobjectutils.SamReadObjectRequest
import com.galvemex.logandevicesupport.samobjectutils.SamWriteObjectRequest
import com.galvemex.mobilecore.device.Device
import com.galvemex.mobilesdk.GalvemexMobile
import com.galvemex.mobilesdk.common.internal.lds.extensions.toLdsLoganObjectNotification
import com.galvemex.mobilesdk.common.internal.lds.extensions.toMcSamReadRequest
import com.galvemex.mobilesdk.common.internal.lds.extensions.toMcSamWriteRequest
import com.galvemex.mobilesdk.common.internal.lds.extensions.toSamObjectResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class NativeLdsDeviceCommunicator(
    private val ldsLogger: LdsLogger,
) : LoganDeviceCommunicator {
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)
    private val subscriptionMutex = Mutex()
    /**
     * Keyed by device and observer together, so one observer holds at most one subscription per
     * device; accessed only under subscriptionMutex.
     */
    private val subscriptions = mutableMapOf<Pair<LDSDevice, ObjectNotificationObserver>, Job>()

    /**
     * Matches by serial number against the current snapshot of paired devices; null when the
     * device is not paired or has no native device.
     */
    private fun getNativeDevice(loganDevice: LDSDevice): Device? {
        return GalvemexMobile.shared.pairingService
            ?.get()
            ?.pairedDevices
            ?.value
            ?.find { it.serialNumber == loganDevice.serialNumber }
            ?.nativeDevice
    }

    override suspend fun readSamObjects(
        device: LDSDevice,
        samObjects: List<SamReadObjectRequest>,
    ): ReadSamObjectResult {
        // The lookup runs on the SDK's handler with this coroutine suspended, not blocking its IO
        // worker there: a burst of re-reads would take every IO worker while the handler waits in
        // a runBlocking on IO work (a DataStore read), which then never runs.
        val mcDevice = withContext(GalvemexMobile.shared.dispatcher.immediate) { getNativeDevice(device) } ?: return ReadSamObjectResult(
            emptyList(),
            deviceNotFoundError
        )

        // Duplicate requests are dropped before reaching the device, keeping first-seen order, so
        // three requests with one repeated produce two reads.
        val samObjectIds = samObjects.toSet()
        val samResult = mcDevice.samAccess.read(samObjectIds.map { it.toMcSamReadRequest() })
        return if (samResult.isSuccess) {
            ReadSamObjectResult(samResult.getOrNull()!!.map { it.toSamObjectResponse() }, null)
        } else {
            // The cause reported by samAccess is not passed on; callers see only a generic error
            // and no objects.
            ReadSamObjectResult(
                emptyList(),
                LDSError.GeneralError("Sam read error.")
            )
        }
    }

    override fun registerObserver(
        device: LDSDevice,
        ids: Set<Int>,
        observer: ObjectNotificationObserver
    ) {
        // Unlike read and write, which report a missing device in their result, registering for an
        // unpaired device throws.
        val mcDevice = getNativeDevice(device)
            ?: throw IllegalStateException(deviceNotFoundError.message)

        // The interface method is not suspending, so runBlocking waits for the mutex; the calling
        // thread blocks until any concurrent register or unregister finishes.
        runBlocking {
            subscriptionMutex.withLock {
                val deviceObjectIds = ids.map { DeviceObjectId.createFrom(it) }.toSet()
                // Replace any existing subscription for this device/observer pair
                subscriptions.remove(device to observer)
                    ?.cancel()
                val newSubscription = scope.launch {
                    // An error in the flow is logged and ends collection for this pair; the
                    // finished job stays in the map until the pair is unregistered or registered
                    // again. subscribe waits for the device's access lock, which coroutines on the
                    // SDK's handler (a connection's open, a file read) hold: it runs here, so the
                    // caller, often that handler, never waits for it under the mutex.
                    mcDevice.samAccess.subscribe(deviceObjectIds)
                        .catch { ex ->
                            ldsLogger.logMessage(
                                MessageSeverity.ERROR,
                                "NativeLdsDeviceCommunicator",
                                Public(ex.stackTraceToString())
                            )
                        }
                        .collect { notifications ->
                            observer.notify(
                                device,
                                notifications.map { it.toLdsLoganObjectNotification() }
                            )
                        }
                }
                subscriptions[device to observer] = newSubscription
            }
        }
    }

    override fun unregisterObserver(
        device: LDSDevice,
        observer: ObjectNotificationObserver
    ) {
        // Nothing happens when the pair was never registered.
        runBlocking {
            subscriptionMutex.withLock {
                subscriptions.remove(device to observer)
                    ?.cancel()
            }
        }
    }

    override suspend fun writeSamObjects(
        device: LDSDevice,
        samObjects: List<SamWriteObjectRequest>
    ): WriteSamObjectResult {
        val mcDevice = withContext(GalvemexMobile.shared.dispatcher.immediate) { getNativeDevice(device) }
            ?: return WriteSamObjectResult(deviceNotFoundError)
        val samObjectIds = samObjects.toSet()
        val samFailure =
            mcDevice.samAccess.write(samObjectIds.map { it.toMcSamWriteRequest() })

        return if (samFailure.isSuccess) {
            WriteSamObjectResult(null)
        } else {
            WriteSamObjectResult(LDSError.GeneralError("Sam write error"))
        }
    }

    companion object {
        /**
         * One shared instance serves every missing-device result.
         */
        private val deviceNotFoundError = LDSError.GeneralError("Device not found")
    }
}
