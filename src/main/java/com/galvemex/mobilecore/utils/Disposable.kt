package com.galvemex.mobilecore.utils

/**
 * Something that holds channels, jobs or connections that must be released once it is no longer used.
 */
interface Disposable {
    suspend fun dispose()
}
