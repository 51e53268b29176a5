package com.galvemex.health.utils

import android.os.Handler
import android.os.Looper
import com.galvemex.health.logger.debugging.DebugMessage
import com.galvemex.health.logger.logE
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.android.asCoroutineDispatcher

private const val TAG = "HandlerExtension"

/**
 * Calls a runnable in the same handler thread asynchronously or runs it if called from Handler thread.
 * Use with caution. Not all method calls are thread safe. You should rather call [syncCond] in same handler thread.
 *
 * @param runnable to be called
 */
internal fun Handler.asyncCond(runnable: () -> Unit) {
    // Runs inline when already on this handler's looper; otherwise it is queued, and this returns
    // before the runnable runs.
    if (this.looper == Looper.myLooper()) runnable() else post { runnable() }
}

/**
 * Runs a callable synchronized with the Handler queue
 *
 * @param T callable return type
 * @param callable to be called
 * @return T - callable return value
 */
internal fun <T> Handler.syncCond(callable: () -> T): T {
    // The immediate dispatcher runs inline on the handler thread instead of waiting on its own
    // queue; any other thread blocks until the handler has run the callable.
    return runBlocking(asCoroutineDispatcher().immediate) { callable() }
}

/**
 * Applies [Looper] check to checks whether the current thread is equal to the handler's one.
 */
internal fun Handler.assertIsCurrent() {
    // Only logs; execution continues either way.
    if (this.looper != Looper.myLooper()) {
        logE(
            TAG, DebugMessage.publicMessage("Handler.assertIsCurrent() failed, current looper in use is from another thread.")
        )
    }
}
