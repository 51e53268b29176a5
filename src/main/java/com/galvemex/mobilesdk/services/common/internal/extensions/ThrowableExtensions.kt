/*
 * Converts any Throwable to an SMError: monitoring and firmware-update errors use their own
 * converters, and anything else becomes an InternalError holding the message, or the class name
 * when the message is null.
 */
package com.galvemex.mobilesdk.services.common.internal.extensions

import com.galvemex.firmwareupdate.errors.FirmwareUpdateError
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.internal.compmonitoring.toSMError
import com.galvemex.mobilesdk.services.firmwareupdate.internal.convertToSMError
import com.galvemex.nativemonitoring.common.MonitoringError

public fun Throwable.toSMError(): SMError = when (this) {
    is MonitoringError -> this.toSMError()
    is FirmwareUpdateError -> this.convertToSMError()
    else -> SMError.InternalError("Internal exception cause: ${message ?: this.javaClass.name}")
}
