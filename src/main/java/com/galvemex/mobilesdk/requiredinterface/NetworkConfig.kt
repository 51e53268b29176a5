package com.galvemex.mobilesdk.requiredinterface

/**
 * Where and how the SDK reaches the backend.
 */
interface NetworkConfig {
    val apiBaseUrl: String
    val apiKey: String
    val authToken: AuthToken
    val userAgent: UserAgent
}
