/*
 * Contract exposing a list of T records and a nullable continuation token.
 */
package app.ixsaria.domain.models.health.logs

interface HealthGoalHistoryRecords<T> {
    val records: List<T>
    val continuationToken: String?
}
