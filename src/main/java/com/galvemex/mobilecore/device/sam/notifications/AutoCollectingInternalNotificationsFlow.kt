/*
 * Keeps every notification a shared flow emits from the moment a subscription is created until a
 * consumer actually collects it. The factory starts a temporary collector that appends each result
 * to a buffer under a shared mutex. When the timeout is positive, it also starts a timer that
 * stops that collector. The first subscriber to the returned flow cancels both jobs and replays
 * the buffer, or receives an error if cleanUp or the timer ran first.
 */
package com.galvemex.mobilecore.device.sam.notifications

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.mobilecore.device.sam.SamLogger
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlin.uuid.Uuid
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class AutoCollectingInternalNotificationsFlow private constructor(
    val subscriptionUuid: Uuid,
    val notificationsFlow: Flow<List<DeviceObject>>,
    val hasBeenCollected: StateFlow<Boolean>,
    private val cleanUpBlock: suspend () -> Unit
) {
    suspend fun cleanUp() {
        cleanUpBlock()
    }

    companion object {
        /**
         * Returns only after the temporary collector is subscribed. A timeout of zero or less
         * disables auto-release.
         */
        suspend fun create(
            originalFlow: MutableSharedFlow<Result<List<DeviceObject>>>,
            uuid: Uuid,
            scope: CoroutineScope,
            samLogger: SamLogger,
            timeout: Duration = 0.seconds,
            onCompletion: suspend (uuid: Uuid) -> Unit,
        ): AutoCollectingInternalNotificationsFlow {
            val buffer = mutableListOf<Result<List<DeviceObject>>>()
            val mutex = Mutex()

            // These three flags mark the terminal states, and each is written only while holding
            // mutex.
            val isCompleted = MutableStateFlow(false)
            val isDisposed = MutableStateFlow(false)
            val isAutoReleased = MutableStateFlow(false)

            val hasBeenCollected = MutableStateFlow(false)

            // Collect the original flow into the buffer until the notifications flow is subscribed.
            val temporaryCollectionJob = collectTemporarily(originalFlow, scope, buffer, mutex)

            val autoReleaseJob = createAutoReleaseJob(scope, timeout, mutex, temporaryCollectionJob, isAutoReleased, samLogger)

            val cleanUpBlock: suspend () -> Unit = {
                mutex.withLock {
                    // Once the flow has been subscribed or has timed out, cleanUp has no effect,
                    // so repeated calls do nothing.
                    if (!isCompleted.value && !isAutoReleased.value) {
                        isDisposed.value = true
                        //clients should no longer collect the flow if it has been timed out or cleaned.
                        autoReleaseJob?.cancel()
                        temporaryCollectionJob.cancel()
                    }
                }
            }

            // onSubscription runs after the subscriber is registered on the shared flow but before
            // it receives upstream values, so buffered results arrive first and in order.
            val notificationsFlow = originalFlow.onSubscription {
                mutex.withLock {
                    // Only the first subscriber gets the replay; later subscribers see only live
                    // values.
                    if (isCompleted.value) {
                        return@onSubscription
                    }

                    temporaryCollectionJob.cancel()
                    autoReleaseJob?.cancel()

                    if (isDisposed.value||isAutoReleased.value) {
                        // The getOrThrow below rethrows this failure, so the collector ends with
                        // IllegalStateException.
                        emit(Result.failure(IllegalStateException(errorMessage(isAutoReleased.value, timeout))))
                    } else {
                        isCompleted.value = true
                        buffer.forEach { emit(it) }

                        hasBeenCollected.value = true
                    }
                }
            }.onCompletion {
                // Runs for every collection, whether it ends normally, with an error or by
                // cancellation.
                onCompletion(uuid)
            }.map { it.getOrThrow() }

            return AutoCollectingInternalNotificationsFlow(
                subscriptionUuid = uuid,
                notificationsFlow = notificationsFlow,
                hasBeenCollected = hasBeenCollected,
                cleanUpBlock = cleanUpBlock,
            )
        }

        private suspend fun collectTemporarily(
            originalFlow: MutableSharedFlow<Result<List<DeviceObject>>>,
            scope: CoroutineScope,
            buffer: MutableList<Result<List<DeviceObject>>>,
            mutex: Mutex
        ): Job {
            // Without this wait, create could return before the collector is registered, and
            // values emitted in that gap would be lost.
            val collectionStarted = CompletableDeferred<Unit>()

            val job = originalFlow.onSubscription {
                collectionStarted.complete(Unit)
            }.onEach {
                // The lock keeps appends from racing with the replay in onSubscription.
                mutex.withLock { buffer.add(it) }
            }.catch { exception ->
                buffer.add(Result.failure(exception))
            }.launchIn(scope)

            collectionStarted.await()

            return job
        }

        private fun createAutoReleaseJob(
            scope: CoroutineScope,
            timeout: Duration,
            mutex: Mutex,
            temporaryCollectionJob: Job,
            isAutoReleased: MutableStateFlow<Boolean>,
            samLogger: SamLogger,
        ): Job? =
            if (timeout > 0.seconds) {
                // For example, a 5-second timeout marks the flow auto-released 5 seconds later and
                // stops buffering, so a later subscriber gets the timeout error.
                scope.launch {
                    delay(timeout)

                    mutex.withLock {
                        isAutoReleased.value = true
                        samLogger.logNotCollectedImmediateFlow(timeout)
                        temporaryCollectionJob.cancel(errorMessage(true, timeout))
                    }
                }
            } else {
                null
            }

        /**
         * For example, isAutoReleased true with a 5-second timeout gives "The flow was not
         * collected in 5s, it is no longer valid".
         */
        private fun errorMessage(isAutoReleased: Boolean, timeout: Duration): String {
            return if (isAutoReleased)
                "The flow was not collected in $timeout, it is no longer valid"
            else
                "The flow is disposed after a call to cleanUp"
        }
    }
}
