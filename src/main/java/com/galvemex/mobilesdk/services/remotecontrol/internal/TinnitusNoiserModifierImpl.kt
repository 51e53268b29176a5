/*
 * Tinnitus noiser modifier built on the plain side-independent base, not the advanced-control
 * variant, passing it the handler, 0.0 and null.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal

import android.os.Handler
import com.galvemex.mobilesdk.services.remotecontrol.TinnitusNoiserModifier

internal class TinnitusNoiserModifierImpl(handler: Handler) : SideIndependentModifierImpl(handler, 0.0, null), TinnitusNoiserModifier {
}
