package com.galvemex.mobilesdk.services.remotecontrol

import com.galvemex.mobilesdk.services.common.SideIndependentModifier

/**
 * The Middle modifier: one value for both sides.
 */
public interface MiddleModifier : SideIndependentModifier<Double>
