package com.galvemex.mobilesdk.services.remotesupport

/**
 * Remote support health care professional information object
 */
data class HcpInfo(
    val firstName: String?,
    val lastName: String?,
    val sessionId: String?,
    val imageUrl: String?
)
