package com.galvemex.mobilesdk.services.remotecontrol

import com.galvemex.mobilesdk.services.common.SideDependentModifier

/**
 * The VcVolume modifier: a value for each side.
 */
public interface VcVolumeModifier : SideDependentModifier<Double>
