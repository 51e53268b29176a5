/*
 * Starts the FroG link by writing a connect frame and then sending initialCredits through
 * sendRxCredits.
 */
package com.galvemex.mobilecore.protocols.frog

import com.galvemex.mobilecore.bluetooth.gatt.FrogService
import com.galvemex.mobilecore.protocols.frog.frames.ConnectFrame

internal suspend fun Frog.sendInitialTxCredits() {
    logger.logConnectFrame()
    device.writeValue(
        FrogService.txDataCharacteristic,
        ConnectFrame().raw
    ).getOrThrow()
    logger.logInitialCredits(initialCredits)

    // Because both steps call getOrThrow, a failed connect write throws before any credits are
    // sent.
    sendRxCredits(initialCredits).getOrThrow()
}
