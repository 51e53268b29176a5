package com.galvemex.mobilecore.protocols

import com.galvemex.mobilecore.utils.Disposable
import com.galvemex.mobilecore.utils.Resettable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel

/**
 * This class defines the interface and connections for local protocols
 */
abstract class Protocol(private val scope: CoroutineScope) : Disposable, Resettable {
    /**
     * Downward input channel
     */
    val inDown = Channel<UByteArray>()

    /**
     * Upward input channel
     */
    val inUp = Channel<Result<UByteArray>>()

    /**
     * Upward output channel
     */
    val outUp by lazy { scope.unpack(inUp) }

    /**
     * Downward output channel
     */
    val outDown by lazy { scope.pack(inDown) }

    /**
     * unpack is called once when the outUp channel is accessed for the first time
     * Implement to return the outUp channel of your protocol
     */
    abstract fun CoroutineScope.unpack(inUp: ReceiveChannel<Result<UByteArray>>)
            : ReceiveChannel<Result<UByteArray>>

    /**
     * pack is called once when the outDown channel is accessed for the first time
     * Implement to return the outDown channel of your protocol
     */
    abstract fun CoroutineScope.pack(inDown: ReceiveChannel<UByteArray>)
            : ReceiveChannel<UByteArray>

    /**
     * Method to close any open channels
     */
    override suspend fun dispose() {
        // Reading these lazy properties builds them on first use, so pack and unpack run even if
        // never used before. Outputs are cancelled before their inputs.
        outDown.cancel()
        outUp.cancel()
        // Cancelling the inputs ends any send still suspended on them.
        inUp.cancel()
        inDown.cancel()
    }

    /**
     * Reset any external parameters so can be re-used multiple times
     */
    override suspend fun reset() {}
}
