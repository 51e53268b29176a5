package com.galvemex.mobilesdk.services.remotecontrol

import com.galvemex.mobilesdk.services.common.SideIndependentModifier

/**
 * The Treble modifier: one value for both sides.
 */
public interface TrebleModifier : SideIndependentModifier<Double>
