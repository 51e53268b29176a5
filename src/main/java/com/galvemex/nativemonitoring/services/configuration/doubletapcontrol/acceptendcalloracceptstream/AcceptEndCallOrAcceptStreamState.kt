package com.galvemex.nativemonitoring.services.configuration.doubletapcontrol.acceptendcalloracceptstream

/** Whether a double tap accepts or ends a call, or accepts a stream. */
enum class AcceptEndCallOrAcceptStreamState {
    ENABLED,
    DISABLED,
}
