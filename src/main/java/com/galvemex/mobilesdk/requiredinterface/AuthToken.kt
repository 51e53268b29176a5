package com.galvemex.mobilesdk.requiredinterface

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult

/**
 * Gives access tokens for backend requests.
 */
interface AuthToken {
    fun getAccessToken(result: (result: AsyncResult<AccessToken, SMError>) -> Unit)
}
