/*
 * Pairs a current integer value with the maximum it is measured against.
 */
package app.ixsaria.domain.models.health

data class ProgressData(
    val maxValue: Int,
    val currentValue: Int
)
