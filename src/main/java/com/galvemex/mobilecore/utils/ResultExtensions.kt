/*
 * Wraps values and throwables in Result, replaces the throwable of a failure, and retries
 * Result-returning actions with an optional delay between attempts.
 */
package com.galvemex.mobilecore.utils

import kotlin.time.Duration

fun <T> T.toSuccess(): Result<T> = Result.success(this)

fun <T> Throwable.toFailure(): Result<T> = Result.failure(this)

fun <T> Result<T>.mapError(transform: (Throwable) -> Throwable): Result<T> = when (val t = exceptionOrNull()) {
    null -> this
    else -> transform(t).toFailure()
}

/**
 * firstNotNullOf stops at the first non-null attempt. With totalTries 3, failed attempts 1 and 2
 * wait the delay and retry, and attempt 3 is returned as it is. onEachFailure still fires when
 * retryIf then stops the retries.
 */
suspend fun <T> retryOnFailure(
    totalTries: Int = 2,
    delay: Duration = Duration.ZERO,
    retryIf: (Throwable) -> Boolean = { true },
    onEachFailure: ((Int, Duration, Throwable) -> Unit)? = null,
    action: suspend (attempt: Int) -> Result<T>
): Result<T> = (1..totalTries).firstNotNullOf { attempt ->
    action(attempt).let { result ->
        result.exceptionOrNull()?.let { e ->
            if (attempt < totalTries) onEachFailure?.invoke(attempt, delay, e)
        }
        val e = result.exceptionOrNull()
        // A failed attempt that will be retried yields null so the next attempt runs
        if (e != null && attempt != totalTries && retryIf(e)) {
            kotlinx.coroutines.delay(delay)
            null
        } else result
    }
}
