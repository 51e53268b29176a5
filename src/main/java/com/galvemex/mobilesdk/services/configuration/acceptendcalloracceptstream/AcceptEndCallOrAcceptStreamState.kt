package com.galvemex.mobilesdk.services.configuration.acceptendcalloracceptstream

/**
 * Accept/end call or accept stream setting of the hearing system.
 */
enum class AcceptEndCallOrAcceptStreamState {
    ENABLED,
    DISABLED
}
