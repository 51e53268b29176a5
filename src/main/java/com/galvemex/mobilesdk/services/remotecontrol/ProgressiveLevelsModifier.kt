package com.galvemex.mobilesdk.services.remotecontrol

import com.galvemex.mobilesdk.services.common.SideDependentModifier

/**
 * The ProgressiveLevels modifier: a value for each side.
 */
public interface ProgressiveLevelsModifier : SideDependentModifier<Double>
