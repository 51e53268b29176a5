/*
 * Wraps the UUID identifier of a device context, and instances are compared by value.
 */
package com.galvemex.health.device.model

import java.util.UUID

data class DeviceContext(
    val identifier: UUID,
)
