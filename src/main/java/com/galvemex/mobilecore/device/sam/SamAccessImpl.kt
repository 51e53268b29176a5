/*
 * Delegates reads, writes and subscriptions to an InternalSamAccess while recording each use with
 * ApiAccessManager. Reads and writes wrap the delegate call in useApi. A subscription first raises
 * the use count and stores the returned handle in a mutex-guarded list. When the flow completes,
 * or the subscription fails to start, one handle is removed and the count is lowered. A successful
 * increase must therefore be matched by exactly one decrease.
 */
package com.galvemex.mobilecore.device.sam

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilecore.device.ApiAccess
import com.galvemex.mobilecore.device.ApiAccessManager
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SamAccessImpl @AssistedInject constructor(
    @Assisted private val scope: CoroutineScope,
    @Assisted internal val internalSamAccess: InternalSamAccess,
    @Assisted private val apiAccessManager: ApiAccessManager,
) : ApiAccess.Sam {

    /**
     * Use state is tracked by the manager for this instance.
     */
    override val inUse: StateFlow<Boolean> = apiAccessManager.getAccessInUseFlow(this)

    override var supportedObjects: StateFlow<Map<DeviceObjectId, ObjectInformation>> =
        internalSamAccess.supportedObjects

    /**
     * Reads and writes run in the class scope, not the caller's, like the notifier's cancelling: the
     * access and cache locks they take are then never handed to a caller's coroutine that waits for
     * a thread blocked meanwhile (the SDK's handler, blocked in the health part's synchronous calls).
     */
    override suspend fun read(request: SamReadRequest): Result<DeviceObject> =
        scope.async { apiAccessManager.useApi(this@SamAccessImpl) { internalSamAccess.read(request) } }.await()

    override suspend fun read(requests: List<SamReadRequest>): Result<List<DeviceObject>> =
        scope.async { apiAccessManager.useApi(this@SamAccessImpl) { internalSamAccess.read(requests) } }.await()

    override suspend fun write(request: SamWriteRequest): Result<Unit> =
        scope.async { apiAccessManager.useApi(this@SamAccessImpl) { internalSamAccess.write(request) } }.await()

    override suspend fun write(requests: List<SamWriteRequest>): Result<Unit> =
        scope.async { apiAccessManager.useApi(this@SamAccessImpl) { internalSamAccess.write(requests) } }.await()


    private val useHandleMutex = Mutex()
    /**
     * Handles are kept in arrival order, and each decrease releases the oldest one, not
     * necessarily the one its own subscription added.
     */
    private val useHandles = mutableListOf<ApiAccessManager.IncreaseHandle>()

    override suspend fun subscribe(deviceObjectIds: Set<DeviceObjectId>): Flow<List<DeviceObject>> {
        // An increase failure is not thrown here; the returned flow throws it only when collected.
        increaseSubscribeUses().onFailure { return flow { throw it } }

        return try {
            // onCompletion runs on normal end, error or cancellation of collection, releasing the
            // use taken above.
            internalSamAccess.subscribe(deviceObjectIds).onCompletion { decreaseSubscribeUses() }
        } catch (exception: CancellationException) {
            decreaseSubscribeUses()
            throw exception
        }
    }

    /**
     * Unlike subscribe, an increase failure here comes back as a failed Result.
     */
    internal suspend fun subscribeImmediately(deviceObjectIds: Set<DeviceObjectId>): Result<Flow<List<DeviceObject>>> {
        increaseSubscribeUses().onFailure { return Result.failure(it) }

        return internalSamAccess.subscribeImmediately(deviceObjectIds)
            .fold(
                onSuccess = { Result.success(it.onCompletion { decreaseSubscribeUses() }) },
                onFailure = {
                    decreaseSubscribeUses()
                    Result.failure(it)
                }
            )
    }

    private suspend fun increaseSubscribeUses(): Result<Unit> {
        return scope.async {
            useHandleMutex.withLock {
                // On success the handle is stored and the result mapped to Unit; on failure
                // nothing is stored.
                apiAccessManager.increaseUses(api = this@SamAccessImpl).map { useHandles.add(it); Unit }
            }
        }.await()
    }

    private suspend fun decreaseSubscribeUses() {
        scope.async {
            // A decrease with no stored handle throws IllegalStateException.
            val handle = useHandleMutex.withLock { useHandles.removeFirstOrNull() }
                ?: error("Unexpected decrease when all handles are already removed")
            // A failure from the manager is rethrown to the awaiting caller.
            apiAccessManager.decreaseUses(api = this@SamAccessImpl, handle).getOrThrow()
        }.await()
    }
}
