package com.galvemex.mobilesdk.services.remotecontrol

import com.galvemex.mobilesdk.services.common.SideIndependentModifier

/**
 * The NoiseReduction modifier: one value for both sides.
 */
public interface NoiseReductionModifier : SideIndependentModifier<Double>
