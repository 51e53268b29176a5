/*
 * Chooses the remote support device manager for the core variant. NATIVE gets the connection
 * manager and coroutine scope, LEGACY gets the Android Handler instead, and both receive the
 * paired device set.
 */
package com.galvemex.mobilesdk.services.factories.remotesupport

import android.os.Handler

import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.connection.NativeConnectionManager
import com.galvemex.mobilesdk.services.factories.MobileCoreVariant
import com.galvemex.mobilesdk.services.remotesupport.internal.LegacyRemoteSupportDeviceManager
import com.galvemex.mobilesdk.services.remotesupport.internal.NativeRemoteSupportDeviceManager
import com.galvemex.mobilesdk.services.remotesupport.internal.RemoteSupportDeviceManager

import kotlinx.coroutines.CoroutineScope

internal object RemoteSupportDeviceManagerFactory {
    fun create(
        mobileCoreVariant: MobileCoreVariant,
        pairedDevices: Set<PairedDevice>,
        connectionManager: NativeConnectionManager,
        scope: CoroutineScope,
        handler: Handler
    ): RemoteSupportDeviceManager = when (mobileCoreVariant) {
        // The handler argument is not used on this path.
        MobileCoreVariant.NATIVE -> NativeRemoteSupportDeviceManager(
            pairedDevices = pairedDevices,
            nativeConnectionManager = connectionManager,
            scope = scope
        )
        // On this path the connection manager and scope are not used.
        MobileCoreVariant.LEGACY -> LegacyRemoteSupportDeviceManager(
            handler = handler,
            pairedDevices = pairedDevices
        )
    }
}
