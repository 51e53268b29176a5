package com.galvemex.backend.common

/**
 * Token endpoint answer; read with lower-case-with-underscores naming (access_token, ...).
 */
data class AuthorizationData(
    val accessToken: String,
    val tokenType: String,
    val refreshToken: String?
)
