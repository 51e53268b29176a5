/*
 * Writes one verbose log line, tagged with the device's serial number, marking that listening for
 * incoming fragments has begun. It is a FlowCollector extension so that onStart can call it, but
 * it uses nothing from the collector.
 */
package com.galvemex.mobilesdk.services.remotesupport.internal

import com.galvemex.mobilesdk.common.internal.logging.LogExtensions.toTagLog
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.logging.SerialNumber
import com.galvemex.mobilesdk.services.nativemobilecore.extensions.serial
import kotlinx.coroutines.flow.FlowCollector

internal fun FlowCollector<UByteArray>.logRxFragmentsStart(
    manager: NativeRemoteSupportDeviceManager,
    holder: DeviceHolder
) {
    PrivacyLoggerImpl.verbose(
        manager.logTag,
        *(SerialNumber(holder.nativeDevice.serial).toTagLog()),
        Public("Starting to listen for Fragments")
    )
}
