/*
 * Hands each incoming fragment to every registered connection listener. The unsigned bytes are
 * read as signed bytes, the receipt is logged with the device serial, and each listener whose
 * reference still resolves gets the device handle and the data.
 */
package com.galvemex.mobilesdk.services.remotesupport.internal

import com.galvemex.mobilesdk.common.internal.logging.LogExtensions.toTagLog
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.logging.SerialNumber
import com.galvemex.mobilesdk.services.nativemobilecore.extensions.serial
import kotlinx.coroutines.flow.FlowCollector

internal class RxFragmentCollector(
    private val manager: NativeRemoteSupportDeviceManager,
    private val holder: DeviceHolder
) : FlowCollector<UByteArray> {
    /**
     * asByteArray reuses the UByteArray's storage without copying, so the per-listener copies
     * below keep listeners from altering it or each other's data.
     */
    override suspend fun emit(value: UByteArray) = emitFragment(value.asByteArray())

    private fun emitFragment(bs: ByteArray) {
        PrivacyLoggerImpl.debug(
            manager.logTag,
            *(SerialNumber(holder.nativeDevice.serial).toTagLog()),
            Public("Fragment received")
        )
        // Each listener gets its own copy of the fragment data
        manager.connectionListenersRefs.forEach {
            it.get()?.didReceiveConnectionData(holder.deviceHandle, bs.copyOf())
        }
    }
}
