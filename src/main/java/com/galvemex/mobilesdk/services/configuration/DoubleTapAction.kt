package com.galvemex.mobilesdk.services.configuration

/**
 * Action run by a double tap.
 */
enum class DoubleTapAction {
    NONE,
    STREAMPAUSERESUME,
    VOICEASSISTANT
}
