package com.galvemex.mobilecore.utils

/**
 * Collects the parts [R] of one response as they arrive, as [T] elements in [responses], until
 * [isResponseComplete].
 */
interface ResponseBuffer<T, R> : Resettable {
    val responses: MutableList<T>

    fun isResponseComplete(): Boolean

    fun add(response: R): Result<Unit>

    override suspend fun reset() {
        responses.clear()
    }
}
