/*
 * Holds the lower bound that reported request durations are raised to.
 */
@file:JvmName("DataLakeConnectionEventKt")

package com.galvemex.mobilesdk.services.connection.internal

internal const val MIN_REQUIRED_DURATION_MS = 1
