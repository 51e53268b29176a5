package com.galvemex.mobilesdk.services.remotecontrol

import com.galvemex.mobilesdk.services.common.SideIndependentModifier

/**
 * The Bass modifier: one value for both sides.
 */
public interface BassModifier : SideIndependentModifier<Double>
