/*
 * Noise reduction modifier that takes all its behaviour from
 * AdvancedControlSideIndependentModifierImpl, passing the fixed arguments 0.0 and null.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal

import android.os.Handler
import com.galvemex.mobilesdk.services.remotecontrol.NoiseReductionModifier

internal class NoiseReductionModifierImpl(handler: Handler) :
    AdvancedControlSideIndependentModifierImpl(handler, 0.0, null),
    NoiseReductionModifier
