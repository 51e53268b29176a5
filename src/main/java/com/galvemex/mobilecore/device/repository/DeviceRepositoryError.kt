/*
 * Sealed exception base whose optional throwable also becomes the Exception cause.
 */
package com.galvemex.mobilecore.device.repository

sealed class DeviceRepositoryError(
    val throwable: Throwable? = null
) : Exception(throwable)
