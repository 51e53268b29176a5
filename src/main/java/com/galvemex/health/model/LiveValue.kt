package com.galvemex.health.model

/**
 * A live value as handed to subscribers.
 */
data class LiveValue<T>(val value: T)
