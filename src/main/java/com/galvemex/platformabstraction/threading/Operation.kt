package com.galvemex.platformabstraction.threading

/**
 * A single piece of work for a SequentialDispatchQueue.
 */
fun interface Operation {
    fun execute()
}
