/*
 * Holds a second, separate no-op cancellation callback with the same (cause, value, context) shape
 * as the shared-write one.
 */
package com.galvemex.mobilesdk.services.common.internal.compmonitoring

import kotlin.coroutines.CoroutineContext

internal object SharedClientWriteFallbackCancelHandler : ((Throwable, Result<Unit>, CoroutineContext) -> Unit) {
    override fun invoke(cause: Throwable, result: Result<Unit>, context: CoroutineContext) {
        // No cleanup on cancellation.
    }
}
