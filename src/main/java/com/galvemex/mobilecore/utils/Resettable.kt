package com.galvemex.mobilecore.utils

/**
 * Something whose buffered state can be cleared so that it can be used again.
 */
interface Resettable {
    suspend fun reset()
}
