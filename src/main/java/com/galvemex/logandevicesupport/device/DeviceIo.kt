package com.galvemex.logandevicesupport.device

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.common.WriteSamObjectResult
import com.galvemex.logandevicesupport.requiredInterface.LoganDeviceCommunicator
import com.galvemex.logandevicesupport.requiredInterface.ObjectNotificationObserver
import com.galvemex.logandevicesupport.requiredInterface.PrivacyLogger
import com.galvemex.logandevicesupport.requiredInterface.hdinfoProvider.HdInfoProvider
import com.galvemex.logandevicesupport.samobjectutils.SamObjectType
import com.galvemex.logandevicesupport.samobjectutils.SamReadObjectRequest
import com.galvemex.logandevicesupport.samobjectutils.SamWriteObjectRequest

/**
 * Wraps device-related communication: reading and writing SAM objects, checking support of
 * device objects and registering for object notifications.
 */
class DeviceIo internal constructor(
    private val communicator: LoganDeviceCommunicator,
    internal val infoProvider: HdInfoProvider,
    val privacyLogger: PrivacyLogger,
) {

    /**
     * Verifies if set of [DeviceObjectId]s (e.g. SAM objects) is supported for provided [device].
     *
     * As one feature can require different SAM objects in different versions, one set represent
     * one group of DeviceObjectId.
     * If one of these groups is fully supported in the device the objects are regarded as supported,
     * thus return true.
     * However, all objects within one group needs to be supported to pass the check.
     *
     * @param device provides all necessary info to identify whether SAM objects are supported.
     * @param samObjectIds groups of SAM object ids per SAM object type.
     * @return true if at least one group of SAM objects is fully supported, otherwise false.
     */
    fun supportsFeature(device: LDSDevice, samObjectIds: Map<SamObjectType, Set<Set<DeviceObjectId>>>): Boolean {
        // extract all elements to supportedSams: Set
        val supportedSams: Set<Set<DeviceObjectId>> = samObjectIds.flatMap {
            // The type keys are dropped and the groups of all types are merged, so an identical
            // group listed under two types is checked only once.
            it.value
        }.toSet()

        // Returns false when no groups are given. An empty group passes, because all() on an empty
        // set is true. Checks stop at the first fully supported group.
        return supportedSams.any { sam -> sam.all { samId -> infoProvider.isDeviceObjectSupported(device, samId) } }
    }

    /**
     * Checks if the given [objectId] is supported by the given [device].
     */
    fun isDeviceObjectSupported(device: LDSDevice, objectId: DeviceObjectId): Boolean = infoProvider.isDeviceObjectSupported(device, objectId)

    /**
     * Read [samObjectRequests] from the given [device].
     */
    suspend fun read(device: LDSDevice, samObjectRequests: List<SamReadObjectRequest>): ReadSamObjectResult = communicator.readSamObjects(device, samObjectRequests)

    /**
     * Writes the requests to the device and returns the communicator's result.
     */
    suspend fun write(device: LDSDevice, samObjectRequests: List<SamWriteObjectRequest>): WriteSamObjectResult = communicator.writeSamObjects(device, samObjectRequests)

    fun registerObjectNotifications(device: LDSDevice, ids: Set<DeviceObjectId>, observer: ObjectNotificationObserver) {
        // The communicator takes raw id values. Ids with equal values collapse into one entry.
        val rawIds = ids.map { it.value }.toSet()

        communicator.registerObserver(device, rawIds, observer)
    }

    /**
     * Removes the observer from the device's notifications. No ids are passed.
     */
    fun unregisterObjectNotifications(device: LDSDevice, observer: ObjectNotificationObserver) {
        communicator.unregisterObserver(device, observer)
    }
}
