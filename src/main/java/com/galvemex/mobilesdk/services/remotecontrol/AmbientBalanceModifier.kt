package com.galvemex.mobilesdk.services.remotecontrol

import com.galvemex.mobilesdk.services.common.SideIndependentModifier

/**
 * The AmbientBalance modifier: one value for both sides.
 */
public interface AmbientBalanceModifier : SideIndependentModifier<Double>
