/*
 * Pairs an Int offset with an Int count as a value type.
 */
package com.galvemex.health.device.samaccess

internal data class SamReadRequestPointer(
    val offset: Int,
    val count: Int,
)
