/*
 * Runs a credit-based flow-control protocol over a BLE device's GATT characteristics, carrying
 * messages from the layer above down to the device and the device's responses back up. initialize
 * must run first: it connects, subscribes to the rx data and tx credits notifications, grants the
 * device its initial credits and waits for the device's first credit grant, then starts three
 * listener coroutines kept in State. Each outgoing frame spends tx credits, and received bytes
 * build up rx credits that are handed back in batches. Listener errors go upward as failed
 * results, and dispose cancels the listeners and disconnects.
 */
package com.galvemex.mobilecore.protocols.frog

import com.galvemex.mobilecore.bluetooth.BleConnectionState
import com.galvemex.mobilecore.bluetooth.GalvemexBluetoothDevice
import com.galvemex.mobilecore.bluetooth.gatt.FrogService
import com.galvemex.mobilecore.bluetooth.gatt.GattError
import com.galvemex.mobilecore.protocols.BottomProtocol
import com.galvemex.mobilecore.protocols.errors.FrogAlreadyInitialized
import com.galvemex.mobilecore.protocols.errors.FrogConnectionTimeoutError
import com.galvemex.mobilecore.protocols.errors.FrogError
import com.galvemex.mobilecore.protocols.errors.FrogSendMessageWaitingCreditsError
import com.galvemex.mobilecore.protocols.frog.frames.DataFrame
import com.galvemex.mobilecore.utils.ResetTimeoutError
import com.galvemex.mobilecore.utils.ResettableTimeout
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import javax.inject.Named
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Implements the Frog protocol.
 */
class Frog @AssistedInject constructor(
    @Assisted private val scope: CoroutineScope,
    @Assisted val device: GalvemexBluetoothDevice,
    @Named("InitialCredits") val initialCredits: Int,
    val txCreditsResettableTimeout: ResettableTimeout,
    frogLoggerFactory: FrogLoggerFactory
) : BottomProtocol() {

    /**
     * Everything a successful initialize creates. txCreditsFlow holds the tx credits available
     * right now, and dispose cancels the three jobs.
     */
    data class State(
        val txCreditsFlow: MutableStateFlow<Int>,
        val listenForRxDataJob: Job,
        val listenForTxCreditsJob: Job,
        val listenForTxDataJob: Job
    )

    /**
     * Stays null until the handshake in initialize succeeds. It is read and written only under
     * stateMutex.
     */
    var state: State? = null

    /**
     * One logger per device, keyed by its device id.
     */
    val logger = frogLoggerFactory.create(device.deviceId)

    //region LowerLayer
    suspend fun initialize(): Result<Unit> = try {
        stateMutex.withLock {
            if (state != null) {
                // This return leaves only the lock block, so it skips the catch below and does not
                // disconnect the device that is already in use.
                return@withLock Result.failure(FrogAlreadyInitialized())
            }
            if (device.connectionState.value != BleConnectionState.CONNECTED) {
                device.connect().getOrThrow()
            }
            val rxData = device.registerForNotifications(FrogService.rxDataCharacteristic).getOrThrow()
            val txCreditsBleFlow = device.registerForNotifications(FrogService.txCreditsCharacteristic).getOrThrow()
            // Credit notifications that decode to more than initialCredits are dropped here, for
            // the handshake and for the tx credits listener alike.
            val txCredits = txCreditsBleFlow
                .map { it.toCredits() }
                .filter { credits -> credits <= initialCredits }
            // Writes initialCredits to the device and takes the first credit value it sends back
            // as the starting balance. This value seeds txCreditsFlow and is not added again by
            // the listener.
            val firstTxCreditsValue: Int =
                waitForTxCreditsResponse({ sendRxCredits(initialCredits).getOrThrow() }, txCredits, rxData).getOrThrow()
            val txCreditsFlow = MutableStateFlow(firstTxCreditsValue)
            val txCreditsFlowMutex = Mutex()
            // State is set only after the handshake succeeds, so a failed attempt leaves it null
            // and initialize can be retried. The listeners subscribe before initialize returns, as the
            // handshake's wait does: the notifications flow drops what comes while nobody collects it.
            state = State(
                txCreditsFlow,
                scope.launch(start = CoroutineStart.UNDISPATCHED) { rxData.listenForRxData() },
                scope.launch(start = CoroutineStart.UNDISPATCHED) {
                    txCredits.listenForTxCredits(
                        txCreditsFlow,
                        txCreditsFlowMutex
                    )
                },
                scope.launch { listenForTxData(txCreditsFlow, txCreditsFlowMutex) }
            )
            logger.logConnected()
            Result.success(Unit)
        }
    } catch (ex: Exception) {
        // Any failure, including a handshake timeout, unsubscribes and disconnects, so the next
        // initialize starts from a bare connection.
        device.unregisterForNotifications(FrogService.rxDataCharacteristic)
        device.unregisterForNotifications(FrogService.txCreditsCharacteristic)
        device.disconnect()
        Result.failure(
            if (ex is ResetTimeoutError) FrogConnectionTimeoutError(
                ex
            ) else ex
        )
    }

    internal suspend fun listenForTxData(
        txCreditsFlow: MutableStateFlow<Int>,
        txCreditsMutex: Mutex
    ) {
        // Runs until inDown is closed or the job is cancelled. A failure stops only the current
        // message: its remaining frames are not sent, and the loop moves on to the next message.
        for (txData in inDown) {
            try {
                // The MTU is read again for each message, so frame sizes follow the current MTU.
                val mtu = device.getMtu()
                with(DataFrame) { txData.splitInDataFrames(mtu) }.forEach { frame ->
                    txCreditsFlow.waitForEnoughCredits(frame.size)
                    device.writeValue(FrogService.txDataCharacteristic, frame.data).getOrThrow()
                    // Once the write has been acknowledged by the OS, the credits are consumed
                    // We want to do this in a thread safe way
                    txCreditsMutex.withLock {
                        // The mutex orders this subtraction against the additions in
                        // listenForTxCredits, and the compare-and-set loop keeps each update
                        // atomic.
                        do {
                            val currentValue = txCreditsFlow.value
                        } while (!txCreditsFlow.compareAndSet(currentValue, currentValue - frame.size))
                    }
                }
            } catch (ex: Exception) {
                // Only a timeout while waiting for credits is turned into a Frog-specific error.
                // Every other exception is reported unchanged.
                val throwable = when (ex) {
                    is GattError, is FrogError -> ex
                    is ResetTimeoutError -> FrogSendMessageWaitingCreditsError()
                    is CancellationException -> ex
                    else -> ex
                }
                notifyError(throwable)
            }
        }
    }

    private suspend fun Flow<UByteArray>.listenForRxData() {
        val frogResponseBuffer = FrogResponseBuffer()
        val rxCredits = MutableStateFlow(0)
        // catch ends the collection, so after one reported error this listener stops receiving
        // data until the next initialize.
        onEach { rxData ->
            frogResponseBuffer.append(rxData)?.let { response -> outUp.send(Result.success(response)) }
            // Received data consumes credits that have to be handed back to the device
            do {
                val currentValue = rxCredits.value
            } while (!rxCredits.compareAndSet(currentValue, currentValue + rxData.size))
            // The result is ignored. If the write fails, the credits stay counted and are sent
            // again after the next chunk arrives.
            rxCredits.sendNewlyAvailableRxCredits()
        }.catch { throwable ->
            notifyError(throwable)
        }.collect()
    }

    override suspend fun dispose() {
        // Does nothing, not even super.dispose, if initialize never succeeded.
        withStateLockedOrNull {
            listenForRxDataJob.cancel()
            listenForTxCreditsJob.cancel()
            listenForTxDataJob.cancel()
            device.unregisterForNotifications(FrogService.rxDataCharacteristic)
            device.unregisterForNotifications(FrogService.txCreditsCharacteristic)
            device.disconnect()
            super.dispose()
        }
    }
    //endregion

    internal suspend fun Flow<Int>.listenForTxCredits(
        txCredits: MutableStateFlow<Int>,
        txCreditsMutex: Mutex
    ) {
        // Each notification adds its value to the balance rather than replacing it.
        onEach { newCredits ->
            txCreditsMutex.withLock {
                do {
                    val currentValue = txCredits.value
                } while (!txCredits.compareAndSet(currentValue, currentValue + newCredits))
            }
        }.collect()
    }

    private suspend fun MutableStateFlow<Int>.sendNewlyAvailableRxCredits(): Result<Unit> {
        val creditsToSend = value
        // Credits go back in batches. Example: with initialCredits 100 the threshold is 50, so
        // chunks of 20, 20 and 20 reach 60, send 60 and bring the count back to 0.
        if (creditsToSend > initialCredits / 2) {
            return sendRxCredits(creditsToSend).onSuccess {
                // Once the write has been acknowledged by the OS, the credits are consumed
                // We want to do this in a thread safe way
                do {
                    // Only the amount that was sent is subtracted, so credits added by other
                    // updates while the write was running are kept.
                    val currentValue = value
                } while (!compareAndSet(currentValue, currentValue - creditsToSend))
            }
        }
        return Result.success(Unit)
    }

    internal suspend fun sendRxCredits(rxCredits: Int): Result<Unit> {
        val creditsData = rxCredits.toCreditsByteArray()
        val result = device.writeValue(FrogService.rxCreditsCharacteristic, creditsData)
        // This logs the write whether or not it succeeded. The caller gets the write result to
        // check.
        logger.logCreditsSent(creditsData)
        return result
    }

    private suspend fun waitForTxCreditsResponse(
        initializationBlock: suspend () -> Unit,
        txCredits: Flow<Int>,
        rxData: Flow<UByteArray>
    ): Result<Int> {
        // One resettable timeout covers both the credit write and the wait. Failures are thrown
        // instead of returned, and initialize's catch turns a ResetTimeoutError into
        // FrogConnectionTimeoutError.
        return Result.success(txCreditsResettableTimeout.withResettableTimeout {
            coroutineScope {
                // Subscribe before triggering the device so the first credits notification is not missed
                val firstTxCredits = async(start = CoroutineStart.UNDISPATCHED) { txCredits.first() }
                initializationBlock()
                firstTxCredits.await()
            }
        })
    }

    private suspend fun StateFlow<Int>.waitForEnoughCredits(
        requiredCredits: Int
    ) {
        // If the balance already covers the frame, this returns at once and no timeout is started.
        if (value < requiredCredits) {
            logger.logWaitingForCredits(value, requiredCredits)
            txCreditsResettableTimeout.withResettableTimeout {
                first { it >= requiredCredits }
            }
        }
    }

    suspend fun notifyError(throwable: Throwable) {
        logger.logError(throwable)
        // Failures share the outUp channel with successful responses, so the layer above receives
        // both in order.
        outUp.send(Result.failure(throwable))
    }

    /**
     * Returns null when the protocol is not initialized. The lock cannot be taken twice, so the
     * action must not call initialize, dispose or this method again.
     */
    suspend fun <T> withStateLockedOrNull(action: suspend State.() -> T): T? = stateMutex.withLock {
        state?.action()
    }

    /**
     * The lock that serializes initialize, dispose and withStateLockedOrNull around state.
     */
    private val stateMutex = Mutex()
}
