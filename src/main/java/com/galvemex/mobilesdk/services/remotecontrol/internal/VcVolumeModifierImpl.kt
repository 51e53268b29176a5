/*
 * VcVolume modifier built on the side-dependent base, passing the handler and two SideRelatedPair
 * values, each built from two nulls.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal

import android.os.Handler
import com.galvemex.mobilesdk.common.SideRelatedPair
import com.galvemex.mobilesdk.services.remotecontrol.VcVolumeModifier

internal class VcVolumeModifierImpl(handler: Handler) : SideDependentModifierImpl(handler, SideRelatedPair(null, null), SideRelatedPair(null, null)),
    VcVolumeModifier {
}
