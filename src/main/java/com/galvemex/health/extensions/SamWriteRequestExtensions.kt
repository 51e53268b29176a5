/*
 * Sends SAM write requests through a Device's samAccess, either as given or framed by fixed open
 * and close request lists. The transaction path runs suspendWriteInTransaction, then
 * wrapInTransaction, then the list overload of suspendWrite. That way the framed requests reach
 * samAccess.writeObjects in one call, and its Result<Unit> is returned unchanged. The open list
 * locks, opens a config transaction and starts an atomic write; the close list ends, commits and
 * unlocks in mirrored order.
 */
package com.galvemex.health.extensions

import com.galvemex.communicationtypes.generated.AaActionType
import com.galvemex.communicationtypes.generated.AtomicAccessAction
import com.galvemex.communicationtypes.generated.AtomicAccessActionDeviceObject
import com.galvemex.communicationtypes.generated.ConfigTransactionAction
import com.galvemex.communicationtypes.generated.ConfigTransactionActionBox
import com.galvemex.communicationtypes.generated.ConfigTransactionActionDeviceObject
import com.galvemex.communicationtypes.generated.LockActionType
import com.galvemex.communicationtypes.generated.ServerLockAction
import com.galvemex.communicationtypes.generated.ServerLockActionDeviceObject
import com.galvemex.health.device.model.Device
import com.galvemex.health.device.samaccess.SamWriteRequest

internal suspend fun Device.suspendWrite(writeRequest: SamWriteRequest): Result<Unit> =
    samAccess.writeObject(writeRequest)
/**
 * A list goes to writeObjects as one call, while the overload above uses writeObject for a single
 * request.
 */
internal suspend fun Device.suspendWrite(writeRequests: List<SamWriteRequest>): Result<Unit> =
    samAccess.writeObjects(writeRequests)

/**
 * Wraps the single request in a list so it gets the same open and close framing as a batch.
 */
internal suspend fun Device.suspendWriteInTransaction(writeRequest: SamWriteRequest) =
    suspendWriteInTransaction(listOf(writeRequest))

internal suspend fun Device.suspendWriteInTransaction(
    writeRequests: List<SamWriteRequest>
) = wrapInTransaction(writeRequests).let { requestWrappedInTransaction ->
    suspendWrite(requestWrappedInTransaction)
}

/**
 * The order is fixed: open steps, then the caller's requests, then close steps. Two requests give
 * an eight-entry list, and an empty list still gives the six framing requests.
 */
internal fun wrapInTransaction(writeRequests: List<SamWriteRequest>): List<SamWriteRequest> = buildList {
    addAll(TRANSACTION_OPEN_WRITE_REQUESTS)
    addAll(writeRequests)
    addAll(TRANSACTION_CLOSE_WRITE_REQUESTS)
}

internal val TRANSACTION_OPEN_WRITE_REQUESTS = listOf(
    SamWriteRequest.Singular(
        ServerLockActionDeviceObject(
            ServerLockAction(
                lockAction = LockActionType.LOCK,
                failIfNotGranted = true
            )
        )
    ),
    SamWriteRequest.Singular(
        ConfigTransactionActionDeviceObject(
            ConfigTransactionActionBox(
                ConfigTransactionAction.OPEN
            )
        )
    ),
    SamWriteRequest.Singular(
        AtomicAccessActionDeviceObject(
            AtomicAccessAction(
                aaAction = AaActionType.START_P_WRITE,
                persistentAccessId = 0,
                volatileAccessId = 0
            )
        )
    ),
)

/**
 * Mirrors the open list in reverse order, so the atomic access ends before the commit and the
 * unlock comes last.
 */
internal val TRANSACTION_CLOSE_WRITE_REQUESTS = listOf(
    SamWriteRequest.Singular(
        AtomicAccessActionDeviceObject(
            AtomicAccessAction(
                aaAction = AaActionType.END,
                persistentAccessId = 0,
                volatileAccessId = 0
            )
        )
    ),
    SamWriteRequest.Singular(
        ConfigTransactionActionDeviceObject(
            ConfigTransactionActionBox(
                ConfigTransactionAction.COMMIT
            )
        )
    ),
    SamWriteRequest.Singular(
        ServerLockActionDeviceObject(
            ServerLockAction(
                lockAction = LockActionType.UNLOCK,
                failIfNotGranted = true
            )
        )
    ),
)
