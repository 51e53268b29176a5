/*
 * Turns raw notification PDUs sent into inUp into command payloads read from outUp, passing each
 * Result through and turning parse errors into failures. The producer coroutine starts in the
 * injected scope on the first read of outUp, and dispose cancels both channels.
 */
package com.galvemex.mobilecore.protocols.notification

import com.galvemex.mobilecore.protocols.packets.NotificationPacket
import com.galvemex.mobilecore.utils.Disposable
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlin.Result
import kotlin.UByteArray
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.produce

class Notification @AssistedInject constructor(@Assisted scope: CoroutineScope) : Disposable {

    /**
     * Unbuffered channel, so each send suspends until the producer coroutine takes the element.
     */
    val inUp = Channel<Result<UByteArray>>()

    val outUp: ReceiveChannel<Result<UByteArray>> by lazy {
        unpack(scope, inUp)
    }

    // Unwraps each incoming notification packet down to the command payload; failures are forwarded.
    private fun unpack(scope: CoroutineScope, inUp: ReceiveChannel<Result<UByteArray>>) =
        scope.produce<Result<UByteArray>> {
            for (it in inUp) {
                it.onSuccess { pdu ->
                    try {
                        val notificationPacket = NotificationPacket.from(pdu).getOrThrow()
                        val notificationCommand = NotificationCommand.from(notificationPacket.payload.data).getOrThrow()
                        this.send(Result.success(notificationCommand.payload.data))
                    } catch (e: Exception) {
                        // A parse error becomes a failure element instead of ending the loop, so
                        // later PDUs are still processed.
                        this.send(Result.failure(e))
                    }
                }
                .onFailure {
                    this.send(Result.failure(it))
                }
            }
        }

    override suspend fun dispose() {
        outUp.cancel()
        inUp.cancel()
    }
}
