/*
 * Participant event with an optional id, null by default, and a status code.
 */
package com.galvemex.backend.common

data class ParticipantEventData(val id: String? = null, val statusCode: Int)
