package com.galvemex.nativemonitoring.services.configuration.hfpwideband

import com.galvemex.nativemonitoring.feature.SideIndependentFeature
import kotlinx.coroutines.flow.StateFlow

/**
 * Feature representing the hfp wide band configuration of a hearing system.
 */
public interface HfpWideBandFeature : SideIndependentFeature {
    /**
     * The current state of the feature. The inner [Result] contains a [HfpWideBandState] holding the values for
     * the hfp wide band configuration of a hearing system.
     */
    public val value: StateFlow<Result<HfpWideBandState>>

    /**
     * Sets the device object "HFP Support for Wide band Speech Configuration" to "Enabled".
     *
     * @return [Result] indicating whether enabling was successful.
     */
    public suspend fun enable(): Result<Unit>

    /**
     * Sets the device object "HFP Support for Wide band Speech Configuration" to "Disabled".
     *
     * @return [Result] indicating whether disabling was successful.
     */
    public suspend fun disable(): Result<Unit>
}
