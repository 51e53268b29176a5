/*
 * Provides the middle modifier as a side-independent advanced-control modifier, passing the
 * handler, 0.0 and null to its base class.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal

import android.os.Handler
import com.galvemex.mobilesdk.services.remotecontrol.MiddleModifier

internal class MiddleModifierImpl(handler: Handler) : AdvancedControlSideIndependentModifierImpl(handler, 0.0, null), MiddleModifier
