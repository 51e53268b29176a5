/*
 * Turns a CoroutineScope-receiver suspend block into a suspend function taking the scope as
 * argument.
 */
package com.galvemex.mobilecore.bluetooth

import kotlinx.coroutines.CoroutineScope

internal class ScopedBlock(private val block: suspend CoroutineScope.() -> Any?) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = block(scope)
}
