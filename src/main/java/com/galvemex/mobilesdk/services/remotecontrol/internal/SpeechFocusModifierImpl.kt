/*
 * Speech focus modifier built on the advanced-control side-independent base, passing it the
 * handler, 0.0 and null.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal

import android.os.Handler
import com.galvemex.mobilesdk.services.remotecontrol.SpeechFocusModifier

internal class SpeechFocusModifierImpl(handler: Handler) : AdvancedControlSideIndependentModifierImpl(handler, 0.0, null), SpeechFocusModifier
