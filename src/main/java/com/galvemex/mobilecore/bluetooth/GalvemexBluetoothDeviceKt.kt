/*
 * Helpers for timed GATT work: one serializes blocks behind a Mutex, one only bounds their time,
 * and both return a timeout as a failed Result with GattTimeoutError; isRetryable picks which
 * failures merit another attempt.
 */
package com.galvemex.mobilecore.bluetooth

import com.galvemex.mobilecore.bluetooth.gatt.GattActionError
import com.galvemex.mobilecore.bluetooth.gatt.GattActionErrorCode
import com.galvemex.mobilecore.bluetooth.gatt.GattTimeoutError
import com.galvemex.mobilecore.utils.findCause

import kotlin.time.Duration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.sync.Mutex

internal suspend fun <T> Mutex.queueWithTimeout(
    action: String,
    timeout: Duration,
    block: suspend CoroutineScope.() -> Result<T>
): Result<T> = try {
    withTimeout(timeout) {
        // lock() runs inside withTimeout, so waiting in the queue counts against the timeout too.
        lock()
        try {
            block()
        } finally {
            // Unlocking in finally frees the mutex even when block throws or the timeout cancels
            // it.
            unlock()
        }
    }
} catch (ex: Exception) {
    // Any other exception, even a non-timeout cancellation, is wrapped unchanged.
    Result.failure(
        when (ex) {
            is TimeoutCancellationException -> GattTimeoutError("\"$action\" didn't finish in $timeout")
            else -> ex
        }
    )
}

internal suspend fun <T> executeWithTimeout(
    action: String,
    timeout: Duration,
    block: suspend CoroutineScope.() -> Result<T>
): Result<T> = try {
    withTimeout(timeout) {
        block()
    }
} catch (ex: Exception) {
    Result.failure(
        when (ex) {
            is TimeoutCancellationException -> GattTimeoutError("\"$action\" didn't finish in $timeout")
            else -> ex
        }
    )
}

// Only internal GATT errors and general connection errors are worth another attempt.
internal fun Throwable.isRetryable(): Boolean {
    // When findCause finds no GattActionError, nothing is retried.
    val cause = findCause(listOf(GattActionError::class)) ?: return false
    return listOf(
        GattActionErrorCode.GATT_INTERNAL_ERROR.value,
        GattActionErrorCode.GATT_GENERAL_CONNECTION_ERROR.value
    ).contains((cause as GattActionError).value)
}
