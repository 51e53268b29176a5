/*
 * Holds a rendezvous id and token; platform type defaults to "Fcm" when omitted.
 */
package com.galvemex.backend.common

data class RegisteringData (
    val rendezvousId: String,
    val token: String,
    val platformType: String = "Fcm"
)
