/*
 * Pairs one health value of type T with its LogContext.
 */
package com.galvemex.backend.common

data class HealthRecord<T : HealthValue>(
    val value: T,
    val logContext: LogContext
)
