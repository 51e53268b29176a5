package com.galvemex.platformabstraction.threading

/**
 * A group of operations run in parallel; onComplete is called once all of them have finished.
 */
interface CompositeOperation {
    val operations: ArrayList<Operation>

    fun onComplete()
}
