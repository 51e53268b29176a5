/*
 * Bundles a volume with its range, an optional offset, reference and full range; only the
 * attenuation state and active scenario context can be reassigned.
 */
package com.galvemex.logandevicesupport.features.internal

import com.galvemex.communicationtypes.generated.ActiveScenarioContext
import com.galvemex.communicationtypes.generated.VolumeObject
import com.galvemex.communicationtypes.generated.VolumeRange

data class VolumeRangeOffset(
    val volume: VolumeObject,
    val range: VolumeRange,
    val volumeOffset: VolumeObject?,
    val reference: VolumeObject?,
    val fullRange: VolumeRange?,
    var attenuationState: Boolean,
    var activeScenarioContext: ActiveScenarioContext?
)
