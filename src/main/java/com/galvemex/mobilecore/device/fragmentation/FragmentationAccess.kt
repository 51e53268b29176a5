package com.galvemex.mobilecore.device.fragmentation

import kotlinx.coroutines.flow.StateFlow

/**
 * Failures from acquire come back inside Result, so callers check it before using the transceiver.
 */
public interface FragmentationAccess {
    /**
     * Signals if the fragmentation layer channel can be used or not
     */
    public val isAvailable: StateFlow<Boolean>

    /**
     * The consumer must call release after usage
     */
    public suspend fun acquire(): Result<FragmentationTransceiver>
}
