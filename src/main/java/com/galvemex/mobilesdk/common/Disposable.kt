package com.galvemex.mobilesdk.common

/**
 * An object that holds resources until dispose is called; a disposed object cannot be used again.
 */
interface Disposable {
    /**
     * True once dispose has run.
     */
    val disposed: Boolean

    /**
     * Releases the resources of this object.
     */
    fun dispose()
}
