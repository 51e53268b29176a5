/*
 * Request body built from a notification payload, which Gson serializes to JSON for token
 * registration.
 */
package com.galvemex.backend.manager

import com.galvemex.backend.common.Platform

internal data class RemoteNotificiationRegistrationPayload(
    val token: String,
    val rendezvousId: String,
    val platformType: Platform,
    val languageCode: String
)
