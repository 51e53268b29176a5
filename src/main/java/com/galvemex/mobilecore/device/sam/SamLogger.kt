/*
 * Writes SAM access log lines for one device and one actioner, so that the reader, writer and
 * notifier of a device can be told apart in the log. The two assisted values are fixed when the
 * logger is built, and they fold into the prefix that every method writes first. With actioner
 * "reader" the prefix ends in "SamAccess.reader:", and with a null actioner it ends in
 * "SamAccess:". Each method builds its message inside a lambda passed to a logger extension, and
 * the Logger itself comes from the graph.
 */
package com.galvemex.mobilecore.device.sam

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.loggers.Logger
import com.galvemex.mobilecore.loggers.d
import com.galvemex.mobilecore.loggers.e
import com.galvemex.mobilecore.loggers.i
import com.galvemex.mobilecore.loggers.v
import com.galvemex.mobilecore.loggers.w
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlin.time.Duration

/**
 * Logs the SAM reads, writes and notifications of one device for one actioner (reader, writer or
 * notifier).
 */
class SamLogger @AssistedInject constructor(
    @Assisted serialNumber: SerialNumber,
    @Assisted actioner: String?,
    private val logger: Logger
) {
    /**
     * Prefix shared by every line this logger writes, carrying the serial number and the actioner.
     */
    private val TAG = "[${serialNumber.toLogMessage()}]SamAccess${actioner?.let { ".$it" } ?: ""}:"

    fun logErrorConnection(throwable: Throwable) {
        logger.e { "$TAG Not connected: ${throwable.message}" }
    }

    /**
     * Failures log only the request count and the throwable message. The request lists themselves
     * appear only in the logReadReceivedRequests and logWriteReceivedRequests lines.
     */
    fun logErrorSamRead(requests: List<SamReadRequest>, throwable: Throwable) {
        logger.e { "$TAG Error reading ${requests.size} requests: ${throwable.message}" }
    }

    fun logErrorSamWrite(requests: List<SamWriteRequest>, throwable: Throwable) {
        logger.e { "$TAG Error writing ${requests.size} requests: ${throwable.message}" }
    }

    /**
     * The whole list is written through its toString, so the line grows with the number of
     * requests.
     */
    fun logReadReceivedRequests(requests: List<SamReadRequest>) {
        logger.i { "$TAG Reading $requests" }
    }

    /**
     * Responses and requests are counted separately so that a mismatch shows, e.g. 3 responses for
     * 2 requests gives "Received 3 HP responses for 2 read requests".
     */
    fun logReadReceivedResponses(requests: List<SamReadRequest>, numberOfResponses: Int) {
        logger.i { "$TAG Received $numberOfResponses HP responses for ${requests.size} read requests" }
    }

    fun logWriteReceivedRequests(requests: List<SamWriteRequest>) {
        logger.i { "$TAG Writing $requests" }
    }

    fun logWriteReceivedResponses(requests: List<SamWriteRequest>, numberOfResponses: Int) {
        logger.i { "$TAG Received $numberOfResponses HP responses for ${requests.size} write requests" }
    }

    fun logErrorCreatingRequests(throwable: Throwable) {
        logger.e { "$TAG Error creating HP requests: ${throwable.message}" }
    }

    /**
     * Writes a fixed line and clears nothing itself.
     */
    fun logInvalidatePersistentObjectsOnWriteError() {
        logger.w { "$TAG Write failed, invalidating the cached persistent objects" }
    }

    fun logAtomicAccessInProgressStart() {
        logger.d { "$TAG Atomic access started" }
    }

    fun logAtomicAccessInProgressEnd() {
        logger.d { "$TAG Atomic access ended" }
    }

    fun logAtomicAccessInProgressReset() {
        logger.d { "$TAG Atomic access reset" }
    }

    fun logAllSubscribedObjects(ids: Collection<DeviceObjectId>) {
        logger.v { "$TAG Subscribed objects: $ids" }
    }

    fun logErrorListeningForNotifications(throwable: Throwable) {
        logger.e { "$TAG Error listening for notifications: ${throwable.message}" }
    }

    fun logErrorProcessingNotification(throwable: Throwable) {
        logger.e { "$TAG Error processing a notification: ${throwable.message}" }
    }

    /**
     * A null objects collection counts as 0, e.g. null objects with 5 supported entries gives "(0
     * read, 5 supported)".
     */
    fun logErrorReadingNotNotifiableValues(objects: Collection<*>?, supportedObjects: Map<DeviceObjectId, ObjectInformation>, throwable: Throwable) {
        logger.e { "$TAG Error reading not notifiable values (${objects?.size ?: 0} read, ${supportedObjects.size} supported): ${throwable.message}" }
    }

    fun logErrorUnregisteringNotifications(ids: Collection<DeviceObjectId>, throwable: Throwable) {
        logger.e { "$TAG Error unregistering notifications for $ids: ${throwable.message}" }
    }

    /**
     * Volatility is typed Any and is rendered through its toString.
     */
    fun logInvalidateNotNotifiables(volatility: Any, id: DeviceObjectId) {
        logger.d { "$TAG Invalidating not notifiable $volatility object $id" }
    }

    fun logInvalidateNotifiables(ids: Collection<*>) {
        logger.d { "$TAG Invalidating notifiable objects $ids" }
    }

    /**
     * Duration prints in its short form, e.g. 5.seconds prints as "5s".
     */
    fun logNotCollectedImmediateFlow(timeout: Duration) {
        logger.w { "$TAG Notifications flow not collected within $timeout" }
    }

    /**
     * All three arguments are Any and are printed through toString, so any collection or map fits.
     */
    fun logNotifiedObjects(updatedObjects: Any, updatedCachedObjects: Any, newObjects: Any) {
        logger.v { "$TAG Notified: updated $updatedObjects, updated in cache $updatedCachedObjects, new $newObjects" }
    }

    /**
     * flowId lets the registration and unregistration lines of the same flow be matched up.
     */
    fun logRegisteringNotificationsForIds(flowId: Int, ids: Collection<DeviceObjectId>) {
        logger.d { "$TAG Registering notifications of flow $flowId for $ids" }
    }

    fun logUnregisteringNotificationsForIds(flowId: Int, ids: Collection<DeviceObjectId>) {
        logger.d { "$TAG Unregistering notifications of flow $flowId for $ids" }
    }
}
