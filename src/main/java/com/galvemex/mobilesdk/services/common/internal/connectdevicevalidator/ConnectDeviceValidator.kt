package com.galvemex.mobilesdk.services.common.internal.connectdevicevalidator

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.Result

/**
 * One check run before devices are connected; a Failure stops the connection with its error.
 */
internal interface ConnectDeviceValidator {
    fun validate(): Result<Unit, SMError>
}
