package com.galvemex.mobilesdk.services.remotecontrol

import com.galvemex.mobilesdk.services.common.SideIndependentModifier

/**
 * The SpeechFocus modifier: one value for both sides.
 */
public interface SpeechFocusModifier : SideIndependentModifier<Double>
