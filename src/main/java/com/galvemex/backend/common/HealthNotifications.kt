/*
 * Holds two optional notification flags, where null is distinct from false, so each flag has three
 * states.
 */
package com.galvemex.backend.common

data class HealthNotifications(
    val goals: Boolean? = null,
    val noExtensiveUse: Boolean? = null
)
