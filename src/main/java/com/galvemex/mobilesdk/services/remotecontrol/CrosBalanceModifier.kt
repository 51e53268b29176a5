package com.galvemex.mobilesdk.services.remotecontrol

import com.galvemex.mobilesdk.services.common.SideIndependentModifier

/**
 * The CrosBalance modifier: one value for both sides.
 */
public interface CrosBalanceModifier : SideIndependentModifier<Double>
