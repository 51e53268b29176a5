package com.galvemex.mobilesdk.services.remotecontrol

import com.galvemex.mobilesdk.services.common.SideIndependentModifier

/**
 * The Volume modifier: one value for both sides.
 */
public interface VolumeModifier : SideIndependentModifier<Double>
