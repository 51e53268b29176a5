package com.galvemex.mobilecore.utils

/**
 * Checks raw data before it is parsed: a failed [Result] carries the first problem found.
 */
interface SanityChecker {
    fun sanityCheck(data: UByteArray): Result<Unit>
}
