/*
 * Describes device features as groups of SAM object ids and turns them into read and write
 * requests for a device. For reads, filterAndCreateReadSamRequests takes the READ alternatives and
 * asks filterDeviceObjectIds for the first group the device fully supports. It then expands that
 * group through createReadSamObjectRequests, reading array objects across their whole length. For
 * writes, the ids of the given objects form a single group that must be fully supported, or no
 * requests are made. Each object then becomes one request, either on its own or inside a lock,
 * transaction and atomic-access sequence. The filtering helpers read the info provider from the
 * shared device I/O instance and yield nothing when it is null.
 */
package com.galvemex.logandevicesupport.simplesam

import com.galvemex.communicationtypes.generated.AaActionType
import com.galvemex.communicationtypes.generated.AtomicAccessAction
import com.galvemex.communicationtypes.generated.AtomicAccessActionDeviceObject
import com.galvemex.communicationtypes.generated.ConfigTransactionAction
import com.galvemex.communicationtypes.generated.ConfigTransactionActionBox
import com.galvemex.communicationtypes.generated.ConfigTransactionActionDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.LockActionType
import com.galvemex.communicationtypes.generated.ServerLockAction
import com.galvemex.communicationtypes.generated.ServerLockActionDeviceObject
import com.galvemex.logandevicesupport.getTAG
import com.galvemex.logandevicesupport.getDeviceIoInstance
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LoganObjectNotification
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.requiredInterface.MessageSeverity
import com.galvemex.logandevicesupport.requiredInterface.hdinfoProvider.HdInfoProvider
import com.galvemex.logandevicesupport.samobjectutils.LDSArrayContext
import com.galvemex.logandevicesupport.samobjectutils.LDSArrayDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.LDSDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.SamObjectType
import com.galvemex.logandevicesupport.samobjectutils.SamReadObjectRequest
import com.galvemex.logandevicesupport.samobjectutils.SamWriteObjectRequest
import com.galvemex.logandevicesupport.utilities.toPublic

/**
 * Something built on SAM objects: [samObjectIds] lists, per access type, the groups of object ids
 * of which one must be fully supported, and [parseObjectResponse] turns a read into a result.
 */
interface Sam<T> {
    /**
     * Each inner set is one alternative. Filtering keeps the first alternative, in the set's
     * iteration order, whose ids are all supported.
     */
    val samObjectIds: Map<SamObjectType, Set<Set<DeviceObjectId>>>

    fun parseObjectResponse(response: ReadSamObjectResult): T
}

/**
 * A [Sam] that reads its objects from a device.
 */
interface SamReadable<T> : Sam<T> {
    fun createReadObjectRequest(device: LDSDevice): List<SamReadObjectRequest>
}

/**
 * A [SamReadable] that also writes objects to a device.
 */
interface SamWriteable<T> : SamReadable<T> {
    fun createWriteObjectRequest(device: LDSDevice, objectArray: List<LDSDeviceObject>): List<SamWriteObjectRequest>
}

/**
 * A [SamReadable] whose objects also arrive as notifications.
 */
interface SamNotifiable<T> : SamReadable<T> {
    fun parseObjectNotification(device: LDSDevice, response: LoganObjectNotification): T
}

/**
 * Returns at most one group. A null provider or no alternatives gives an empty set. Otherwise the
 * result always holds exactly one element: the first group that is empty or fully supported, or an
 * empty list if none qualifies. Example: with alternatives {A,B} then {C}, if B is unsupported and
 * C is supported, the result is {[C]}. Callers detect failure by a flattened size smaller than
 * expected, not by an empty result.
 */
fun filterDeviceObjectIds(
    device: LDSDevice,
    samObjectIds: Set<Set<DeviceObjectId>>,
    infoProvider: HdInfoProvider?
): Set<Collection<DeviceObjectId>> {
    return if (infoProvider == null) setOf()
    else if (samObjectIds.isEmpty()) return setOf()
    else {
        val filteredGroupCandidate = samObjectIds.find { deviceObjectIdSet ->
            if (deviceObjectIdSet.isEmpty()) { // Add empty object set to simplify the implementation
                return@find true
            }
            deviceObjectIdSet.all { deviceObjectId ->
                infoProvider.isDeviceObjectSupported(device, deviceObjectId)
            }
        } ?: listOf()
        setOf(filteredGroupCandidate)
    }
}

/**
 * Emits one read request per id across all groups, in iteration order, and returns an immutable
 * copy of the accumulated list.
 */
fun createReadSamObjectRequests(
    samObjectIds: Set<Collection<DeviceObjectId>>,
    device: LDSDevice,
    hdInfoProvider: HdInfoProvider?,
): List<SamReadObjectRequest> {
    if (hdInfoProvider == null) return listOf()
    val intermediate = mutableListOf<SamReadObjectRequest>()
    samObjectIds.forEach { deviceObjectIdSet ->
        deviceObjectIdSet.forEach { deviceObjectId ->
            if (deviceObjectId.isArray) {
                // Array objects are read starting at index 0. A length of 12 gives a context of
                // (0, 12), and a null length falls back to (0, 1).
                val length = hdInfoProvider.getDeviceObjectLength(
                    device = device,
                    objectID = deviceObjectId)

                intermediate.add(
                    SamReadObjectRequest(
                        objectId = deviceObjectId.value,
                        objectContext = LDSArrayContext(
                            0,
                            length ?: 1
                        )
                    )
                )
            } else {
                intermediate.add(
                    SamReadObjectRequest(
                        objectId = deviceObjectId.value,
                        objectContext = null
                    )
                )
            }
        }
    }
    return intermediate.toList()
}

/**
 * Create LDS SAM read object requests.
 */
fun <T> SamReadable<T>.filterAndCreateReadSamRequests(device: LDSDevice): List<SamReadObjectRequest> {
    // A missing READ entry counts as no alternatives, which makes both the filter result and the
    // returned list empty.
    val filterdSamObjectIds = filterDeviceObjectIds(
        device = device,
        samObjectIds = samObjectIds[SamObjectType.READ] ?: setOf(),
        infoProvider = getDeviceIoInstance().infoProvider
    )

    return createReadSamObjectRequests(
        samObjectIds = filterdSamObjectIds,
        device = device,
        hdInfoProvider = getDeviceIoInstance().infoProvider
    )
}

/**
 *  Create LDS SAM write requests.
 *  In the case there is no HDInfoProvider available or required objects are not supported, an empty list will be returned.
 */
fun <T> SamWriteable<T>.filterAndCreateWriteSamRequests(
    device: LDSDevice,
    objectArray: List<LDSDeviceObject>
): List<SamWriteObjectRequest> {
    // Duplicate ids collapse in this set, so the support check counts distinct ids. The loop below
    // still emits one request per object, duplicates included.
    val samObjectTypes =
        objectArray.map { ldsDeviceObject -> ldsDeviceObject.deviceObject.id }.toSet()

    getDeviceIoInstance().privacyLogger.debug("${this.getTAG()} + filterAndCreateWriteSamRequests", "\n$objectArray".toPublic())
    // All ids are checked as one group. Example: with three distinct ids and one unsupported, the
    // search finds nothing, the group becomes empty, and its flattened size of 0 is below 3, so
    // nothing is written. An empty objectArray passes through the empty-group rule and yields an
    // empty list.
    val filteredObjectIds = filterDeviceObjectIds(
        device = device,
        samObjectIds = setOf(samObjectTypes),
        infoProvider = getDeviceIoInstance().infoProvider
    )
    // An unsupported object leaves only an empty group behind
    if (filteredObjectIds.isEmpty() || filteredObjectIds.flatten().size < samObjectTypes.size) {
        return listOf()
    }

    val writeSamObjectRequests = mutableListOf<SamWriteObjectRequest>()
    objectArray.forEach {
        val deviceObject = it.deviceObject
        // Array objects carry their own offset and count into the request context. Plain objects
        // get a null context.
        if (it is LDSArrayDeviceObject) {
            writeSamObjectRequests.add(
                SamWriteObjectRequest(
                    LDSArrayContext(it.offSet, it.count),
                    deviceObject
                )
            )
        } else {
            writeSamObjectRequests.add(SamWriteObjectRequest(null, deviceObject))
        }
    }
    getDeviceIoInstance().privacyLogger.logMessage(
        MessageSeverity.DEBUG,
        "${this.getTAG()} + creatingWriteSamRequests",
        writeSamObjectRequests.toString().toPublic()
    )
    return writeSamObjectRequests
}

/**
 * Uses the same all-or-nothing support check as filterAndCreateWriteSamRequests. The accepted
 * objects are then wrapped in the sequence built by createTransactionalWriteSamRequests.
 */
fun <T> SamWriteable<T>.filterAndCreateTransactionalWriteSamRequests(
    device: LDSDevice,
    objectArray: List<LDSDeviceObject>
): List<SamWriteObjectRequest> {
    val samObjectTypes = objectArray.map { it.deviceObject.id }.toSet()

    getDeviceIoInstance().privacyLogger.logMessage(
        MessageSeverity.DEBUG,
        "${this.getTAG()} + filterAndCreateTransactionalWriteSamRequests",
        "\n$objectArray".toPublic()
    )

    val filteredObjectIds = filterDeviceObjectIds(
        device = device, samObjectIds = setOf(samObjectTypes),
        infoProvider = getDeviceIoInstance().infoProvider
    )
    // An unsupported object leaves only an empty group behind
    if (filteredObjectIds.isEmpty() || filteredObjectIds.flatten().size < samObjectTypes.size) {
        return listOf()
    }

    return createTransactionalWriteSamRequests(device, objectArray)
}

/**
 * Performs no support check of its own. Builds a fixed nested order: server lock, transaction open
 * and atomic start, then the objects, then atomic end, commit and unlock, each closing step
 * mirroring an opening one in reverse. Example: two objects give eight requests, with the objects
 * at positions 4 and 5.
 */
fun createTransactionalWriteSamRequests(
    device: LDSDevice,
    objectArray: List<LDSDeviceObject>
): List<SamWriteObjectRequest> {
    val writeSamObjectRequests = mutableListOf<SamWriteObjectRequest>()
    val request1 = ServerLockActionDeviceObject(ServerLockAction(LockActionType.LOCK, true))
    val request2 = ConfigTransactionActionDeviceObject(ConfigTransactionActionBox(ConfigTransactionAction.OPEN))
    val request3 = AtomicAccessActionDeviceObject(AtomicAccessAction(AaActionType.START_P_WRITE, 0, 0))
    // The closing actions are declared out of numeric order. Only the add calls below decide the
    // order in which they appear.
    val request6 = ServerLockActionDeviceObject(ServerLockAction(LockActionType.UNLOCK, true))
    val request5 = ConfigTransactionActionDeviceObject(ConfigTransactionActionBox(ConfigTransactionAction.COMMIT))
    val request4 = AtomicAccessActionDeviceObject(AtomicAccessAction(AaActionType.END, 0, 0))

    // The opening steps are added first, so every object write is placed after the lock,
    // transaction open and atomic start.
    writeSamObjectRequests.add(SamWriteObjectRequest(null, request1))
    writeSamObjectRequests.add(SamWriteObjectRequest(null, request2))
    writeSamObjectRequests.add(SamWriteObjectRequest(null, request3))
    objectArray.forEach {
        val deviceObject = it.deviceObject
        if (it is LDSArrayDeviceObject) {
            writeSamObjectRequests.add(
                SamWriteObjectRequest(
                    LDSArrayContext(it.offSet, it.count),
                    deviceObject
                )
            )
        } else {
            writeSamObjectRequests.add(SamWriteObjectRequest(null, deviceObject))
        }
    }
    // After the objects, atomic access ends first, then the transaction commits, and the server
    // lock is released last.
    writeSamObjectRequests.add(SamWriteObjectRequest(null, request4))
    writeSamObjectRequests.add(SamWriteObjectRequest(null, request5))
    writeSamObjectRequests.add(SamWriteObjectRequest(null, request6))

    getDeviceIoInstance().privacyLogger.logMessage(
        MessageSeverity.DEBUG,
        "createTransactionalWriteSamRequests",
        ("\n" + writeSamObjectRequests).toPublic()
    )
    return writeSamObjectRequests
}
