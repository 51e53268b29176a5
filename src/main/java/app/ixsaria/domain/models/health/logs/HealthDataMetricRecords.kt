/*
 * Pairs metric records with an optional continuation token, null unless given.
 */
package app.ixsaria.domain.models.health.logs

data class HealthDataMetricRecords(
    val records: List<HealthRecords.HealthRecord<HealthValue>>,
    val continuationToken: String? = null
)
