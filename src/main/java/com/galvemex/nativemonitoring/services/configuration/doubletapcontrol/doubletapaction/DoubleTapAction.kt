package com.galvemex.nativemonitoring.services.configuration.doubletapcontrol.doubletapaction

/** What a double tap on the device does. */
enum class DoubleTapAction {
    NONE,
    VOICE_ASSISTANT,
    STREAM_PAUSE_RESUME,
}
