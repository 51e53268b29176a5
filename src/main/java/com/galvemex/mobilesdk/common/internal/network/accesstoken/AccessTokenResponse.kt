package com.galvemex.mobilesdk.common.internal.network.accesstoken

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * OAuth2 token response; expiresIn is in seconds.
 */
@Serializable
data class AccessTokenResponse(
    @SerialName("access_token") val accessToken: String,
    @SerialName("expires_in") val expiresIn: Long,
    @SerialName("token_type") val tokenType: String? = null,
)
