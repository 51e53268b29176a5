package com.galvemex.mobilesdk.services.common.internal.compmonitoring

import kotlin.coroutines.CoroutineContext

/**
 * Same no-op as SharedClientWriteCancelHandler; a Unit result holds nothing to release.
 */
internal object SharedClientWriteFallbackCancelHandler : ((Throwable, Result<Unit>, CoroutineContext) -> Unit) {
    override fun invoke(t: Throwable, v: Result<Unit>, ctx: CoroutineContext) {
        // No cleanup on cancellation.
    }
}
