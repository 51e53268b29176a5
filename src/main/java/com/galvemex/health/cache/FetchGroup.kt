/*
 * Pairs one feature group with its features and the sequence-number range to fetch for it.
 */
package com.galvemex.health.cache

import com.galvemex.health.component.service.sync.SeqNumbers
import com.galvemex.health.features.internal.HealthFeature
import com.galvemex.health.features.internal.HealthFeatureGroup

internal data class FetchGroup(
    val group: HealthFeatureGroup,
    val groupElements: List<HealthFeature>,
    val seqNumbers: SeqNumbers,
)
