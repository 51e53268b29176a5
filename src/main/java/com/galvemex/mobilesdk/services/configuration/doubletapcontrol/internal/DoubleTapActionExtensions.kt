/*
 * The two mappings are inverses, so a round trip returns its input: VOICEASSISTANT becomes
 * VOICE_ASSISTANT and then VOICEASSISTANT again.
 */
package com.galvemex.mobilesdk.services.configuration.doubletapcontrol.internal

import com.galvemex.mobilesdk.services.configuration.DoubleTapAction
import com.galvemex.nativemonitoring.services.configuration.doubletapcontrol.doubletapaction.DoubleTapAction as CompDoubleTapAction

/**
 * The monitoring component and the SDK name the same three actions; each maps to its namesake.
 */
internal fun CompDoubleTapAction.toDoubleTapAction(): DoubleTapAction = when (this) {
    // Each when is an expression over an enum, so it must be exhaustive: a constant added to
    // either enum fails to compile until it is mapped here.
    CompDoubleTapAction.NONE -> DoubleTapAction.NONE
    CompDoubleTapAction.VOICE_ASSISTANT -> DoubleTapAction.VOICEASSISTANT
    CompDoubleTapAction.STREAM_PAUSE_RESUME -> DoubleTapAction.STREAMPAUSERESUME
}

internal fun DoubleTapAction.toCompDoubleTapAction(): CompDoubleTapAction = when (this) {
    DoubleTapAction.NONE -> CompDoubleTapAction.NONE
    DoubleTapAction.VOICEASSISTANT -> CompDoubleTapAction.VOICE_ASSISTANT
    DoubleTapAction.STREAMPAUSERESUME -> CompDoubleTapAction.STREAM_PAUSE_RESUME
}
