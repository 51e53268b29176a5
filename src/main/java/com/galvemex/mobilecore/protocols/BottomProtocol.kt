/*
 * Gives the lowest layer one unbuffered channel for bytes going down and one for results coming
 * up; dispose cancels both.
 */
package com.galvemex.mobilecore.protocols

import com.galvemex.mobilecore.utils.Disposable
import kotlinx.coroutines.channels.Channel

abstract class BottomProtocol : Disposable {
    val inDown = Channel<UByteArray>()
    val outUp = Channel<Result<UByteArray>>()

    override suspend fun dispose() {
        inDown.cancel()
        outUp.cancel()
    }
}
