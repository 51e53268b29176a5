package com.galvemex.mobilesdk.services.remotecontrol

import com.galvemex.mobilesdk.services.common.SideIndependentModifier

/**
 * The TinnitusNoiser modifier: one value for both sides.
 */
public interface TinnitusNoiserModifier : SideIndependentModifier<Double>
