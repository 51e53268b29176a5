package com.galvemex.mobilesdk.requiredinterface

/**
 * A bearer token for backend requests.
 */
data class AccessToken(val token: String)
