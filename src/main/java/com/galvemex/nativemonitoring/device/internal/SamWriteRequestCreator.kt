package com.galvemex.nativemonitoring.device.internal

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import com.galvemex.communicationtypes.generated.AaActionType
import com.galvemex.communicationtypes.generated.AtomicAccessAction
import com.galvemex.communicationtypes.generated.AtomicAccessActionDeviceObject
import com.galvemex.communicationtypes.generated.ConfigTransactionAction
import com.galvemex.communicationtypes.generated.ConfigTransactionActionBox
import com.galvemex.communicationtypes.generated.ConfigTransactionActionDeviceObject
import com.galvemex.communicationtypes.generated.LockActionType
import com.galvemex.communicationtypes.generated.ServerLockAction
import com.galvemex.communicationtypes.generated.ServerLockActionDeviceObject
import com.galvemex.nativemonitoring.device.samaccess.SamWriteRequest
import com.galvemex.nativemonitoring.device.samaccess.SingularSamWriteRequest

/**
 * Builds the action writes that wrap an object write in a transaction. Closing mirrors opening in
 * reverse order, so the steps stay nested: lock, open, start, then end, commit, unlock. Swapping
 * entries in either list would, for example, commit the config transaction while atomic access is
 * still running. addTransactionToRequest always returns seven requests, with the caller's write at
 * index 3. To put several writes in one transaction, place them between openTransaction() and
 * closeTransaction(). Each call builds new request objects. Both lock and unlock set
 * failIfNotGranted to true, and every atomic access action carries access ids 0.
 */
internal object SamWriteRequestCreator {
    /**
     * Creates a server lock action request with the specified [lockActionType].
     */
    private val serverLockActionRequest: (lockActionType: LockActionType) -> SingularSamWriteRequest =
        { lockActionType ->
            SingularSamWriteRequest(
                ServerLockActionDeviceObject(
                    content =
                        ServerLockAction(
                            lockAction = lockActionType,
                            failIfNotGranted = true,
                        ),
                ) as SingularDeviceObject,
            )
        }

    /**
     * Creates a config transaction action request with the specified
     * [configTransactionAction].
     */
    private val configTransactionActionRequest:
        (configTransactionAction: ConfigTransactionAction) -> SingularSamWriteRequest =
        { configTransactionAction ->
            SingularSamWriteRequest(
                ConfigTransactionActionDeviceObject(
                    content = ConfigTransactionActionBox(configTransactionAction = configTransactionAction),
                ) as SingularDeviceObject,
            )
        }

    /**
     * Creates an atomic access action request with the specified [aaActionType].
     */
    private val atomicAccessActionRequest: (aaActionType: AaActionType) -> SingularSamWriteRequest =
        { aaActionType ->
            SingularSamWriteRequest(
                AtomicAccessActionDeviceObject(
                    content =
                        AtomicAccessAction(
                            aaAction = aaActionType,
                            persistentAccessId = 0,
                            volatileAccessId = 0,
                        ),
                ) as SingularDeviceObject,
            )
        }

    /**
     * Wraps a write request in the actions that open and close a transaction.
     * First the server is locked, the config transaction is opened and the atomic access is started.
     * Then the actual object is written and lastly the atomic access is ended, the config transaction
     * is committed and the server is unlocked.
     *
     * @param samWriteRequest describes the write operation to carry out
     */
    fun addTransactionToRequest(samWriteRequest: SamWriteRequest): List<SamWriteRequest> =
        listOf(
            *openTransaction().toTypedArray(),
            samWriteRequest,
            *closeTransaction().toTypedArray(),
        )

    /**
     * Generates the write requests which open a transaction by first locking the server, then opening the config
     * transaction and lastly starting the atomic access.
     */
    fun openTransaction(): List<SamWriteRequest> =
        listOf(
            serverLockActionRequest(LockActionType.LOCK),
            configTransactionActionRequest(ConfigTransactionAction.OPEN),
            atomicAccessActionRequest(AaActionType.START_P_WRITE),
        )

    /**
     * Generates the write requests which close a transaction by first ending the atomic access, then committing the
     * config transaction and lastly unlocking the server.
     */
    fun closeTransaction(): List<SamWriteRequest> =
        listOf(
            atomicAccessActionRequest(AaActionType.END),
            configTransactionActionRequest(ConfigTransactionAction.COMMIT),
            serverLockActionRequest(LockActionType.UNLOCK),
        )
}
