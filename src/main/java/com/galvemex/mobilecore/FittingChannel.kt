/*
 * Sends packets as given and hands each received one, with its Device, to registered
 * PacketReceivedObserver instances.
 */
package com.galvemex.mobilecore

/**
 * Raw packet channel to a device.
 */
interface FittingChannel {

    interface PacketReceivedObserver {
        fun onPacketReceived(device: Device, data: ByteArray)
    }

    fun sendPacket(data: ByteArray)

    fun registerObserver(observer: PacketReceivedObserver)

    fun unregisterObserver(observer: PacketReceivedObserver)
}
