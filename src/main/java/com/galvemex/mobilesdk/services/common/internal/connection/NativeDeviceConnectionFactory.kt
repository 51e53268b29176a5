/*
 * Builds a NativeDeviceConnection for a paired device, passing the options and coroutine scope
 * straight to its constructor with no checks or caching, so each call returns a new connection
 * object.
 */
package com.galvemex.mobilesdk.services.common.internal.connection

import com.galvemex.mobilecore.device.connection.ConnectionOptions
import com.galvemex.mobilesdk.services.common.PairedDevice
import kotlinx.coroutines.CoroutineScope

/**
 * Factory for creating [NativeDeviceConnection].
 */
internal class NativeDeviceConnectionFactory {
    fun create(
        pairedDevice: PairedDevice,
        options: ConnectionOptions,
        scope: CoroutineScope
    ): NativeDeviceConnection {
        return NativeDeviceConnection(pairedDevice, options, scope)
    }
}
