/*
 * Drains a channel of outgoing fragments and sends each one through the transceiver in arrival
 * order. The loop suspends while the channel is empty and ends only once the channel is closed and
 * drained. A failed send is logged with its stack trace, and the loop then goes on to the next
 * fragment.
 */
package com.galvemex.mobilesdk.services.remotesupport.internal

import com.galvemex.mobilecore.device.fragmentation.FragmentationTransceiver
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

internal suspend fun CoroutineScope.listenForTxFragments(
    channel: Channel<ByteArray>,
    transceiver: FragmentationTransceiver,
    manager: NativeRemoteSupportDeviceManager
) {
    for (fragment in channel) {
        transceiver.send(fragment).onFailure { e ->
            PrivacyLoggerImpl.error(
                manager.logTag,
                Public("Error sending fragment: ${e.stackTraceToString()}")
            )
        }
    }
}
