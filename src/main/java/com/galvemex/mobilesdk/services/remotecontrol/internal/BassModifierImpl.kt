/*
 * Bass modifier that is available only during a started preset adjustment, defaulting to 0.0
 * without a range.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal

import android.os.Handler
import com.galvemex.mobilesdk.services.remotecontrol.BassModifier

internal class BassModifierImpl(handler: Handler) : AdvancedControlSideIndependentModifierImpl(
    handler,
    0.0,
    null,
),
    BassModifier
