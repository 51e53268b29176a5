/*
 * Pairs a slider's current value with its persistent value, of any type.
 */
package com.galvemex.logandevicesupport.services.model

data class SliderValuesObject<T>(
    val current: T,
    val persistent: T
)
