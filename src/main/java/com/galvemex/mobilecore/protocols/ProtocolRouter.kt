/*
 * Passes byte packets between the protocol layers of one Bluetooth device. initializeState must
 * run first: it starts the frog layer, builds the other layers into a State and launches
 * coroutines that read each layer's output channels. Packets moving up from frog, fragmentation
 * and crc32 are classified by toProtocolType and handed to the matching layer's inUp channel.
 * Packets moving down from hp, fragmentation, crc32 or send are handed to the next lower layer,
 * ending at frog. stateMutex guards state, and disposeState cancels the coroutines and clears
 * state so initializeState can build it again.
 */
package com.galvemex.mobilecore.protocols

import com.galvemex.mobilecore.bluetooth.GalvemexBluetoothDevice
import com.galvemex.mobilecore.device.infodb.parsers.HpMaxPdus
import com.galvemex.mobilecore.protocols.errors.CriticalError
import com.galvemex.mobilecore.protocols.errors.ProtocolError
import com.galvemex.mobilecore.protocols.errors.ProtocolRouterInitialisationFailedError
import com.galvemex.mobilecore.protocols.errors.ProtocolRouterNotInitialisedError
import com.galvemex.mobilecore.protocols.errors.ProtocolRouterRouteDownError
import com.galvemex.mobilecore.protocols.errors.ProtocolRouterRouteUpError
import com.galvemex.mobilecore.protocols.errors.ProtocolRouterUnexpectedError
import com.galvemex.mobilecore.protocols.errors.ProtocolTypeUnknownError
import com.galvemex.mobilecore.protocols.fragmentation.Fragmentation
import com.galvemex.mobilecore.protocols.frog.Frog
import com.galvemex.mobilecore.protocols.hp.Hp
import com.galvemex.mobilecore.protocols.hp.HpRequest
import com.galvemex.mobilecore.protocols.hp.command.HpCommandResponse
import com.galvemex.mobilecore.protocols.notification.Notification
import com.galvemex.mobilecore.utils.Disposable
import com.galvemex.mobilecore.utils.Resettable
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * hpMaxPdus.multiCommand sets up the hp layer, and the whole object is logged during
 * initialisation.
 */
class ProtocolRouter @AssistedInject constructor(
    @Assisted private val scope: CoroutineScope,
    @Assisted private val galvemexBluetoothDevice: GalvemexBluetoothDevice,
    @Assisted val hpMaxPdus: HpMaxPdus,
    private val protocolsFactories: ProtocolsFactories,
    loggerFactory: ProtocolRouterLoggerFactory
) {
    /**
     * The logger is created for this device's deviceId, so every log line belongs to one device.
     */
    internal val logger: ProtocolRouterLogger = loggerFactory.create(galvemexBluetoothDevice.deviceId)

    /**
     * Stays null until initializeState succeeds, and becomes null again at the end of
     * disposeState.
     */
    private var state: State? = null
    private val stateMutex = Mutex()

    /**
     * Calling this again once initialised only logs and returns success. If frog initialisation
     * fails, the cause is wrapped in ProtocolRouterInitialisationFailedError and state stays null.
     */
    suspend fun initializeState(): Result<Unit> = stateMutex.withLock {
        logger.logInitializing()

        if (state == null) {
            val newFrogProtocol = protocolsFactories.frog.create(scope, galvemexBluetoothDevice)
            val frogInitResult = newFrogProtocol.initialize()

            frogInitResult
                .onFailure { return Result.failure(ProtocolRouterInitialisationFailedError(it)) }

            logger.logHpMaxPdu(hpMaxPdus)

            val newState = State(
                protocolsFactories.hp.create(scope, hpMaxPdus.multiCommand),
                protocolsFactories.notification.create(scope),
                protocolsFactories.crc32.create(scope),
                protocolsFactories.fragmentation.create(scope, fragmentationReceiver),
                newFrogProtocol
            )
            // state is set before the listeners start, so packets they route can already reach
            // send and getNotificationsFlow.
            state = newState

            // Each launched job is stored in newState.jobs so disposeState can cancel it later.
            setupUpChannels(newState, newState.jobs)
            setupDownChannels(newState, newState.jobs)

            Result.success(Unit)
        } else {
            logger.logProtocolRouterAlreadyInitialised()
            Result.success(Unit)
        }
    }

    /**
     * Passed to the fragmentation factory when State is built. It is initialised at construction,
     * so it exists before any initializeState call.
     */
    val fragmentationReceiver = MutableSharedFlow<Result<UByteArray>>()

    /**
     * Returns the flow held in State. receiveAsFlow splits the channel's elements among
     * collectors, so each notification reaches only one collector.
     */
    suspend fun getNotificationsFlow(): Result<Flow<Result<UByteArray>>> =
        stateWithLockOrNull { Result.success(it.notificationsFlow) } ?: Result.failure(ProtocolRouterNotInitialisedError())

    private fun setupUpChannels(state: State, jobs: MutableList<Job>) {
        // Only the outUp channels of frog, fragmentation and crc32 are read here. hp and
        // notification outUp are not read by the router.
        jobs.add(scope.async { subscribeUp(state, state.frog.outUp, Layer.FROG) })
        jobs.add(scope.async { subscribeUp(state, state.fragmentation.outUp, Layer.FRAGMENTATION) })
        jobs.add(scope.async { subscribeUp(state, state.crc32.outUp, Layer.CRC32) })
    }

    private fun setupDownChannels(state: State, jobs: MutableList<Job>) {
        jobs.add(scope.async { subscribeDown(state, state.hp.outDown, Layer.HP) })
        jobs.add(scope.async { subscribeDown(state, state.fragmentation.outDown, Layer.FRAGMENTATION) })
        jobs.add(scope.async { subscribeDown(state, state.crc32.outDown, Layer.CRC32) })
    }

    /**
     * consumeEach loops until the channel closes or the job is cancelled. Each failure goes to
     * onError and each success to routeUp.
     */
    private suspend fun subscribeUp(state: State,
                                    upChannel: ReceiveChannel<Result<UByteArray>>,
                                    layer: Layer,) {
        upChannel.consumeEach {
            it.fold(
               onSuccess = { routeUp(state, it, layer) },
               onFailure = { onError(state, it) }
            )
        }
    }

    /**
     * Runs in the router's scope and enters routeDown as if the bytes came from the HP layer.
     * Success means the bytes were handed to the next channel, not that they were sent.
     */
    suspend fun send(data: UByteArray): Result<Unit> = scope.async {
        stateWithLockOrNull {
            routeDown(it, data, Layer.HP)
            Result.success(Unit)
        } ?: Result.failure(ProtocolRouterNotInitialisedError())
    }.await()

    suspend fun send(hpRequests: List<HpRequest>): Result<List<HpCommandResponse>> = scope.async {
        // The whole request exchange runs while stateMutex is held, so other sends,
        // getNotificationsFlow and disposeState's final step wait for it.
        stateWithLockOrNull { sendHpRequests(it, hpRequests, this@ProtocolRouter) } ?: Result.failure(ProtocolRouterNotInitialisedError())
    }.await()

    private suspend fun subscribeDown(state: State,
                                      downChannel: ReceiveChannel<UByteArray>,
                                      layer: Layer) {
        downChannel.consumeEach {
            routeDown(state, it, layer)
        }
    }

    /**
     * Example: a packet from frog that classifies as CRC32 goes to crc32.inUp, and crc32's output
     * is then read again by subscribeUp.
     */
    private suspend fun routeUp(state: State,
                                data: UByteArray,
                                layer: Layer) {
        toProtocolType(data).fold(
             onSuccess = { type: ProtocolType ->
                with(state) {
                    val nextUpChannel = when(type) {
                        ProtocolType.HP -> hp.inUp
                        ProtocolType.CRC32 -> crc32.inUp
                        ProtocolType.NOTIFICATION -> notification.inUp
                        ProtocolType.FRAGMENTATION -> fragmentation.inUp
                    }

                    sendCatching(nextUpChannel,
                                 state,
                                 Result.success(data),
                                 "Cannot route up packet because ${type.name} protocol inUp channel is closed")
                }
            },
            onFailure = {
                onError(state, getSpecificError(it, layer) { error, fromLayer -> ProtocolRouterRouteUpError(error, fromLayer) })
            }
        )
    }

    /**
     * Down chain: HP or NOTIFICATION goes to crc32, CRC32 goes to fragmentation, and FRAGMENTATION
     * goes to frog. frog's output is not read here.
     */
    private suspend fun routeDown(state: State,
                                  data: UByteArray,
                                  layer: Layer) {
        toProtocolType(data).fold(
            onSuccess = { type: ProtocolType ->
                with(state) {
                    // HP and notification packets both continue down through CRC32
                    val nextDownChannel = when(type) {
                        ProtocolType.HP -> crc32.inDown
                        ProtocolType.NOTIFICATION -> crc32.inDown
                        ProtocolType.CRC32 -> fragmentation.inDown
                        ProtocolType.FRAGMENTATION -> frog.inDown
                    }

                    sendCatching(nextDownChannel,
                                 state,
                                 data,
                                 "Cannot route down packet from ${type.name} protocol because next protocol inDown is closed")
                }
            },
            onFailure = {
                onError(state, getSpecificError(it, layer) { error, fromLayer -> ProtocolRouterRouteDownError(error, fromLayer) })
            }
        )
    }

    /**
     * Logs the error, resets the layers for a CriticalError, and then passes the failure up to
     * hp.inUp so the HP layer receives it.
     */
    private suspend fun onError(state: State, throwable: Throwable) {
        logger.logProtocolRouterError(throwable)

        if (throwable is CriticalError) {
            reset()
        }

        state.hp.inUp.send(Result.failure(throwable))
    }

    /**
     * toSpecific picks the up or down error type; the layer argument records where the unknown
     * packet was seen.
     */
    private fun getSpecificError(exception: Throwable, layer: Layer, toSpecific: (ProtocolTypeUnknownError, Layer) -> ProtocolError)
        = if (exception is ProtocolTypeUnknownError) toSpecific(exception, layer) else exception

    /**
     * Reads state without taking stateMutex, because it can be reached from onError while send
     * already holds the non-reentrant mutex.
     */
    suspend fun reset() {
        val currentState = state

        if (currentState == null) {
            logger.logResetButNotInitialised()
            return
        }
        logger.logResetProtocols()

        // Only hp and fragmentation are resettable. The other layers keep their state.
        currentState.resettables.forEach { resettable ->
            resettable.reset()
        }
    }

    suspend fun disposeState() {
        val currentState = state

        if (currentState == null) {
            return
        }

        logger.logDisposingProtocols()
        // Jobs are cancelled before the layers are disposed, so no listener keeps reading from a
        // disposed layer's channel.
        currentState.jobs.forEach { it.cancel() }
        currentState.disposables.forEach { it.dispose() }

        // Only clearing state takes the lock, so a send that is in progress finishes first.
        stateWithLockOrNull { state = null }
    }

    /**
     * Returns null when state is null or action returns null, and callers turn null into
     * ProtocolRouterNotInitialisedError.
     */
    private suspend fun <T> stateWithLockOrNull(action: suspend (state: State) -> T?) : T? = stateMutex.withLock { state?.let { action(it) } }

    /**
     * send throws CancellationException when the channel or the calling coroutine is cancelled. It
     * is reported through onError as ProtocolRouterUnexpectedError with errorReason.
     */
    private suspend fun <T>sendCatching(channel: Channel<T>, state: State, data: T, errorReason: String) {
        try {
            channel.send(data)
        } catch (e: CancellationException) {
            onError(state, ProtocolRouterUnexpectedError(errorReason))
        }
    }

    /**
     * Holds one instance of each layer for a single initialisation, along with the jobs reading
     * them.
     */
    internal data class State(val hp: Hp,
                             val notification: Notification,
                             val crc32: Crc32,
                             val fragmentation: Fragmentation,
                             val frog: Frog) {

        /**
         * Built once per State, so every getNotificationsFlow call returns the same flow over
         * notification.outUp.
         */
        val notificationsFlow = notification.outUp.receiveAsFlow()

        val disposables = setOf<Disposable>(hp, notification, crc32, fragmentation, frog)
        val resettables = setOf<Resettable>(hp, fragmentation)
        /**
         * Filled by setupUpChannels and setupDownChannels, and cancelled by disposeState.
         */
        val jobs = mutableListOf<Job>()
    }
}
