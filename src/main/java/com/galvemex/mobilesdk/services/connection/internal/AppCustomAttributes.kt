/*
 * Serializable holder for one Boolean attribute that may also be null.
 */
package com.galvemex.mobilesdk.services.connection.internal

import kotlinx.serialization.Serializable

@Serializable
internal data class AppCustomAttributes(
    val keepConnectionForInactiveApp: Boolean?,
)
