/*
 * Binds the SoftLoudNoiseModifier interface to AdvancedControlSideIndependentModifierImpl,
 * starting at value 0.0 with no range.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal

import android.os.Handler
import com.galvemex.mobilesdk.services.remotecontrol.SoftLoudNoiseModifier

internal class SoftLoudNoiseModifierImpl(handler: Handler) :
    AdvancedControlSideIndependentModifierImpl(handler = handler, defaultValue = 0.0, defaultRange = null),
    SoftLoudNoiseModifier
