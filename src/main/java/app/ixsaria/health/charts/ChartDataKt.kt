/*
 * Aliases a string paired with a period, and a range with two ints.
 */
package app.ixsaria.health.charts

import app.ixsaria.domain.models.health.HealthTimePeriod

typealias DataId = Pair<String, HealthTimePeriod>

typealias IntRangeCombination = Triple<IntRange, Int, Int>
