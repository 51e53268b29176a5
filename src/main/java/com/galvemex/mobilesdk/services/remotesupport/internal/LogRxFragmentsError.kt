/*
 * Logs an error raised while listening for received fragments, tagged with the device's serial
 * number.
 */
package com.galvemex.mobilesdk.services.remotesupport.internal

import com.galvemex.mobilesdk.common.internal.logging.LogExtensions
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.logging.SerialNumber
import com.galvemex.mobilesdk.services.nativemobilecore.extensions.serial

internal suspend fun NativeRemoteSupportDeviceManager.logRxFragmentsError(
    holder: DeviceHolder,
    e: Throwable
) {
    // The serial is wrapped as a SerialNumber and spread into tag arguments, while the full stack
    // trace is marked Public.
    PrivacyLoggerImpl.error(
        logTag,
        *with(LogExtensions) { SerialNumber(holder.nativeDevice.serial).toTagLog() },
        Public("Error received listening to Fragments: ${e.stackTraceToString()}")
    )
}
