/*
 * Pairs a file name with a single HealthData value.
 */
package app.ixsaria.domain.models.health.logs

data class HealthEntry(
    val fileName: String,
    val healthData: HealthData
)
