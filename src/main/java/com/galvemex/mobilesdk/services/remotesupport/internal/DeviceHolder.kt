/*
 * Bundles a native device with its connection interest, fragmentation transceiver, listener jobs
 * and send channel, so that one dispose call can release them together.
 */
package com.galvemex.mobilesdk.services.remotesupport.internal

import com.galvemex.mobilecore.device.Device
import com.galvemex.mobilecore.device.fragmentation.FragmentationTransceiver
import com.galvemex.mobilesdk.services.common.internal.connection.ConnectionInterest
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel

internal data class DeviceHolder(
    val deviceHandle: Int,
    val nativeDevice: Device,
    var connectionInterest: ConnectionInterest?,
    var fragmentationTransceiver: FragmentationTransceiver,
    var listenConnectionChanges: Job?,
    var listenRxFragmentsJob: Job? = null,
    val listenTxFragmentsJob: Job,
    val sendChannel: Channel<ByteArray>
) {

    /**
     * Releases the interest and transceiver, then cancels the jobs. The nullable fields are set to
     * null, so a repeated call skips them, while the transceiver release and the transmit job
     * cancel run again each time.
     */
    suspend fun dispose() {
        connectionInterest?.release()
        connectionInterest = null
        fragmentationTransceiver.release()
        listenConnectionChanges?.cancel()
        listenConnectionChanges = null
        listenRxFragmentsJob?.cancel()
        listenRxFragmentsJob = null
        listenTxFragmentsJob.cancel()
    }
}
