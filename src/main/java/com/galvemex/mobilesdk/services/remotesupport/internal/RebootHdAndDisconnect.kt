/*
 * Stops fragment listening, reboots and releases the transceiver, then disconnects the holder, in
 * that order.
 */
package com.galvemex.mobilesdk.services.remotesupport.internal

internal suspend fun NativeRemoteSupportDeviceManager.rebootHdAndDisconnect(holder: DeviceHolder) {
    holder.listenRxFragmentsJob?.cancel()
    holder.fragmentationTransceiver.rebootAndRelease()
    internalDisconnect(holder)
}
