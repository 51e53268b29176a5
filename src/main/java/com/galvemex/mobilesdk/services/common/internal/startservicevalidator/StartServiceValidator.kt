package com.galvemex.mobilesdk.services.common.internal.startservicevalidator

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.Result

/**
 * One check a service runs before it starts; a Failure stops the start with its error.
 */
internal interface StartServiceValidator {
    fun validate(): Result<Unit, SMError>
}
