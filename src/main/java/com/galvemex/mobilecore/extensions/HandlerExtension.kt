/*
 * Runs work on a Handler's thread: asyncCond runs it inline when already on that looper, else
 * posts it; syncCond blocks the caller until the work's result returns.
 */
package com.galvemex.mobilecore.extensions

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.runBlocking

fun Handler.asyncCond(work: () -> Unit) {
    if (looper == Looper.myLooper())
        work()
    else
        post(work)
}

fun <T> Handler.syncCond(work: () -> T): T =
        runBlocking(asCoroutineDispatcher().immediate) {
            work()
        }

fun Handler.assertIsCurrent() {
    // Only compares the loopers; a mismatch is not reported.
    looper == Looper.myLooper()
}
