package com.galvemex.health.component

/**
 * Something that holds resources until it is disposed.
 */
interface Disposable {
    val disposed: Boolean

    fun dispose()
}
