/*
 * Cros balance modifier with the inherited side-independent behaviour, starting at 0.0 with no
 * default range.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal

import android.os.Handler
import com.galvemex.mobilesdk.services.remotecontrol.CrosBalanceModifier

internal class CrosBalanceModifierImpl(handler: Handler) : SideIndependentModifierImpl(handler, 0.0, null), CrosBalanceModifier
