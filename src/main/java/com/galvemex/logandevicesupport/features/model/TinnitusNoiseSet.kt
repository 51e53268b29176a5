/*
 * Pairs a tinnitus noise byte value with its nominal step and allowed range.
 */
package com.galvemex.logandevicesupport.features.model

data class TinnitusNoiseSet(
    val value: Byte,
    val nominalStep: Byte,
    val range: DiscreteRange<Byte>
)
