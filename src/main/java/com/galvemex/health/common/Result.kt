package com.galvemex.health.common

import com.galvemex.health.component.service.sync.HealthError
import com.galvemex.health.extensions.toHealthError

/**
 * Outcome of a health operation: a value, or the [HealthError] that stopped it.
 */
sealed class Result<out T> {

    data class Success<out T>(val result: T) : Result<T>()

    data class Failure<out T>(val error: HealthError) : Result<T>()

    val successOrNull: Success<T>?
        get() = this as? Success<T>

    val asFailure: Failure<T>?
        get() = this as? Failure<T>

    fun getOrNull(): T? = successOrNull?.result
}

internal fun <T> Result<T>.isSuccess(): Boolean = this is Result.Success

internal inline fun <T, R> Result<T>.map(transform: (T) -> R): Result<R> = when (this) {
    is Result.Success -> Result.Success(transform(result))
    is Result.Failure -> Result.Failure(error)
}

internal inline fun <T, R> Result<T>.flatMap(transform: (T) -> Result<R>): Result<R> = when (this) {
    is Result.Success -> transform(result)
    is Result.Failure -> Result.Failure(error)
}

/**
 * A success becomes an internal failure, a failure keeps its error with the new value type.
 */
internal fun <T> Result<T>.mapAsFailure(): Result<Nothing> = when (this) {
    is Result.Success -> Result.Failure(HealthError.InternalFailure("Unexpected success: $result"))
    is Result.Failure -> Result.Failure(error)
}

/**
 * Turns a Kotlin result into the component's result, mapping the exception to a [HealthError].
 */
internal fun <T> kotlin.Result<T>.toCompResult(): Result<T> = fold(
    onSuccess = { Result.Success(it) },
    onFailure = { Result.Failure(it.toHealthError()) },
)
