package com.galvemex.mobilesdk.services.remotecontrol

import com.galvemex.mobilesdk.services.common.SideIndependentModifier

/**
 * The SoftLoudNoise modifier: one value for both sides.
 */
public interface SoftLoudNoiseModifier : SideIndependentModifier<Double>
