package com.galvemex.mobilesdk.common.internal

import android.os.Handler
import android.os.Looper
import android.util.Log
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.runBlocking

internal fun Handler.asyncCond(work: () -> Unit) {
    if (looper == Looper.myLooper()) {
        work()
    } else {
        // When called from another thread, work runs later, so the caller cannot rely on it having
        // run on return.
        post { work() }
    }
}

internal fun <T> Handler.syncCond(work: () -> T): T {
    // The immediate dispatcher runs work inline when already on this handler's looper, which
    // avoids blocking the thread on itself. Otherwise the caller blocks until work finishes, and
    // its exceptions are rethrown.
    return runBlocking(asCoroutineDispatcher().immediate) { work() }
}

/**
 * Logs an error if the handler's looper is not the looper of the current thread.
 */
/**
 * The same as handler.asyncCond(work), for callers that pass the handler first.
 */
@JvmName("asyncCondOn")
internal fun asyncCond(handler: Handler, work: () -> Unit) = handler.asyncCond(work)

/**
 * The same as handler.syncCond(work), for callers that pass the handler first.
 */
@JvmName("syncCondOn")
internal fun <T> syncCond(handler: Handler, work: () -> T): T = handler.syncCond(work)

internal fun Handler.assertIsCurrent() {
    if (looper != Looper.myLooper()) {
        // Only logs, never throws; Throwable() records the calling stack.
        Log.e(
            TAG,
            "Handler.assertIsCurrent() failed, current looper in use is from another thread. " +
                "This is possibly a bug, please report this error to the GalvemexMobile SDK developers. ",
            Throwable(),
        )
    }
}
