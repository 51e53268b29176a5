/*
 * Queues bytes on the holder's send channel, suspending while the channel cannot accept them.
 */
package com.galvemex.mobilesdk.services.remotesupport.internal

internal suspend fun sendBytes(
    holder: DeviceHolder,
    data: ByteArray
) {
    holder.sendChannel.send(data)
}
