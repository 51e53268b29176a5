/*
 * Runs an action once after an initial delay, or repeatedly with a fixed pause after each run.
 */
package com.galvemex.health.utils

import kotlinx.coroutines.delay

suspend inline fun startCoroutineTimer(delayMillis: Long = 0, repeatMillis: Long = 0, action: suspend () -> Unit) {
    delay(delayMillis)
    if (repeatMillis > 0) {
        // This loop has no exit condition, so it ends only when the coroutine is cancelled or the
        // action throws.
        while (true) {
            action()
            delay(repeatMillis)
        }
    } else {
        action()
    }
}
