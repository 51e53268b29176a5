/*
 * Disconnects a device holder by delegating straight to the manager's internal disconnect.
 */
package com.galvemex.mobilesdk.services.remotesupport.internal

internal suspend fun NativeRemoteSupportDeviceManager.disconnectHolder(holder: DeviceHolder) {
    internalDisconnect(holder)
}
