/*
 * Adapts LDS device requests to mobile-core Device calls. On every call, each LDSDevice is matched
 * by serial number to a paired device from GalvemexMobile.shared's pairing service. When no match
 * exists, reads and writes return a GeneralError and observer calls change nothing on the device.
 * Reads turn the callback-based readAsync into a suspending call, while writes use the value
 * returned by write. Each observer is wrapped in a mobile-core ObjectObserver and recorded per
 * device in observers, so unregisterObserver can find that wrapper again.
 */
package com.galvemex.mobilesdk.common.internal.lds

import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.common.WriteSamObjectResult
import com.galvemex.logandevicesupport.requiredInterface.LoganDeviceCommunicator
import com.galvemex.logandevicesupport.requiredInterface.ObjectNotificationObserver
import com.galvemex.logandevicesupport.samobjectutils.SamReadObjectRequest
import com.galvemex.logandevicesupport.samobjectutils.SamWriteObjectRequest
import com.galvemex.mobilecore.Device
import com.galvemex.mobilecore.ObjectAccessPriority
import com.galvemex.mobilecore.ObjectId
import com.galvemex.mobilecore.ObjectNotification
import com.galvemex.mobilecore.ObjectNotifier
import com.galvemex.mobilesdk.GalvemexMobile
import com.galvemex.mobilesdk.common.internal.lds.extensions.toLdsCommunicationFailureReason
import com.galvemex.mobilesdk.common.internal.lds.extensions.toLdsDevice
import com.galvemex.mobilesdk.common.internal.lds.extensions.toLdsLoganObjectNotification
import com.galvemex.mobilesdk.common.internal.lds.extensions.toLdsSamObjectResponse
import com.galvemex.mobilesdk.common.internal.lds.extensions.toMcObjectMessage
import com.galvemex.mobilesdk.common.internal.lds.extensions.toMcObjectRequest

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class LegacyLdsDeviceCommunicator : LoganDeviceCommunicator {
    /**
     * Maps each LDS device to its LDS observers and the mobile-core wrappers made for them. This
     * is kept because unregistering on the core side needs the same wrapper instance that was
     * registered.
     */
    val observers = mutableMapOf<LDSDevice, MutableMap<ObjectNotificationObserver, ObjectNotifier.ObjectObserver>>()

    /**
     * Returns null when the pairing service, its paired-device value or a device with a matching
     * serial number is absent.
     */
    private fun getMcDevice(loganDevice: LDSDevice): Device? {
        return GalvemexMobile.shared.pairingService?.get()?.pairedDevices?.value?.find {
            it.serialNumber == loganDevice.serialNumber
        }?.mcDevice
    }

    /**
     * Suspends until readAsync's callback resumes with the converted responses and an optional
     * CommunicationFailure. If the lookup fails, the elvis branch resumes at once instead, so each
     * path resumes the continuation once.
     */
    override suspend fun readSamObjects(device: LDSDevice,
                                        samObjects: List<SamReadObjectRequest>): ReadSamObjectResult =
        suspendCoroutine { continuation ->
            getMcDevice(device)?.readAsync(
                samObjects.map { it.toMcObjectRequest() },
                ObjectAccessPriority.HighPriority
            ) { mcObjectResult ->
                val ldsObjectResponse =
                    mcObjectResult.response.map { it.toLdsSamObjectResponse() }

                // A null failure reason leaves the error null, so a successful read carries only
                // its responses.
                val ldsCommunicationFailureReason = mcObjectResult
                    .communicationFailureReason?.toLdsCommunicationFailureReason()
                val ldsCommunicationFailure = ldsCommunicationFailureReason?.let {
                    LDSError.CommunicationFailure(it)
                }

                val ldsObjectResult = ReadSamObjectResult(
                    ldsObjectResponse,
                    ldsCommunicationFailure
                )
                continuation.resume(ldsObjectResult)
            } ?: continuation.resume(ReadSamObjectResult(emptyList(), LDSError.GeneralError("Device not found")))
        }

    override suspend fun writeSamObjects(
        device: LDSDevice,
        samObjects: List<SamWriteObjectRequest>
    ): WriteSamObjectResult {

        val mcObjectMessages = samObjects.map { it.toMcObjectMessage() }
        // Returns a GeneralError before any write when the lookup fails; the messages mapped above
        // are then discarded.
        val result = (getMcDevice(device) ?: return WriteSamObjectResult(LDSError.GeneralError("Device not found")))
            .write(mcObjectMessages)

        // No failure reason produces a result without an error.
        val communicationFailure = result?.toLdsCommunicationFailureReason()?.let {
            LDSError.CommunicationFailure(it)
        }

        return WriteSamObjectResult(communicationFailure)
    }

    override fun registerObserver(device: LDSDevice,
                                  ids: Set<Int>,
                                  observer: ObjectNotificationObserver) {
        val objectIds = ids.map { ObjectId(it) }.toSet()
        getMcDevice(device)?.let {
            // Converts the core Device and its notifications back into LDS types before passing
            // them to the LDS observer.
            val mcObserver = object : ObjectNotifier.ObjectObserver {
                override fun onObjectChanged(
                    device: Device,
                    objects: List<ObjectNotification>
                ) {
                    observer.notify(
                        device.toLdsDevice(),
                        objects.map { it.toLdsLoganObjectNotification() }
                    )
                }
            }
            it.registerObserver(objectIds, mcObserver)

            // Creates the device's inner map on the first registration; the assignment after the
            // if/else stores the map in both cases.
            var objectObservers = observers[device]
            if (objectObservers != null) {
                objectObservers[observer] = mcObserver
            }
            else {
                objectObservers = mutableMapOf(observer to mcObserver)
            }
            observers[device] = objectObservers
        }
    }

    override fun unregisterObserver(device: LDSDevice, observer: ObjectNotificationObserver) {
        // Calls the core unregister only when a wrapper was stored for this observer, but the
        // local entry is removed even if the device lookup fails.
        val mcObserver = observers[device]?.get(observer)
        if (mcObserver != null) {
            getMcDevice(device)?.let {
                it.unregisterObserver(mcObserver)
            }
        }
        observers[device]?.remove(observer)
    }
}
