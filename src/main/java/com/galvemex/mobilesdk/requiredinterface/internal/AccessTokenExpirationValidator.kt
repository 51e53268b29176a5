package com.galvemex.mobilesdk.requiredinterface.internal

import org.threeten.bp.LocalDateTime

/**
 * A token counts as expired once expiresIn seconds have passed since it was fetched, or when the
 * fetch date is unknown.
 */
object AccessTokenExpirationValidator {
    fun hasAccessTokenExpired(expiresIn: Long, from: LocalDateTime?): Boolean =
        from == null || !LocalDateTime.now().isBefore(from.plusSeconds(expiresIn))
}
