/*
 * A closed range that also carries a step count and a nominal value.
 */
package com.galvemex.logandevicesupport.features.model

import kotlin.ranges.ClosedRange

data class DiscreteRange<T : Comparable<T>>(
        override val start: T,
        override val endInclusive: T,
        val steps: Int,
        val nominal: T
) : ClosedRange<T>
