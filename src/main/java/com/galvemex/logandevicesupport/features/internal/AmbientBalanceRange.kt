/*
 * Bundles a byte value and a nominal byte step with a DiscreteRange of bytes.
 */
package com.galvemex.logandevicesupport.features.internal

import com.galvemex.logandevicesupport.features.model.DiscreteRange

data class AmbientBalanceRange(
    val value: Byte,
    val nominalStep: Byte,
    val range: DiscreteRange<Byte>,
)
