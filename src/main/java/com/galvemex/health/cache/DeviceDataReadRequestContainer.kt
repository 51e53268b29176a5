/*
 * Bundles optional tail and head read requests with a nullable buffer-reset flag.
 */
package com.galvemex.health.cache

internal data class DeviceDataReadRequestContainer(
    val tail: DeviceDataReadRequest?,
    val head: DeviceDataReadRequest?,
    val isBufferReset: Boolean?,
)
