/*
 * Shuts down a FroG session in a fixed order: it tells the peer if the link is still connected,
 * stops notifications and listener jobs, clears the state, then disconnects.
 */
package com.galvemex.mobilecore.protocols.frog

import com.galvemex.mobilecore.bluetooth.BleConnectionState
import com.galvemex.mobilecore.bluetooth.gatt.FrogService
import com.galvemex.mobilecore.common.FrogTimeout
import com.galvemex.mobilecore.protocols.frog.frames.HostDisconnectFrame
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Tears down the FroG link for [state].
 *
 * [disposeBase] runs the superclass dispose first; its result is ignored.
 */
internal suspend fun Frog.disposeState(
    state: Frog.State,
    disposeBase: suspend () -> Any?,
): Result<Unit> {
    disposeBase()
    if (device.connectionState.value == BleConnectionState.CONNECTED) {
        // The timeout keeps an unresponsive peer from stalling teardown, and a timed-out or failed
        // write is ignored.
        withTimeoutOrNull(FrogTimeout.SEND_DISCONNECT_MESSAGE) {
            device.writeValue(
                FrogService.txDataCharacteristic,
                HostDisconnectFrame().raw
            )
        }
    }
    device.unregisterForNotifications(FrogService.rxDataCharacteristic)
    device.unregisterForNotifications(FrogService.txCreditsCharacteristic)

    // One shared cause cancels all three listener jobs, and this happens only after both
    // notification subscriptions are removed.
    val cause = CancellationException("FroG has been disposed")
    state.listenForTxCreditsJob.cancel(cause)
    state.listenForRxDataJob.cancel(cause)
    state.listenForTxDataJob.cancel(cause)

    this.state = null
    // The state is cleared before disconnecting, and the disconnect result becomes the result of
    // the whole dispose.
    return device.disconnect()
}
