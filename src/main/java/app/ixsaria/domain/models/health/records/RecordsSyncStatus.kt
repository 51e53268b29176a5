/*
 * Enumerates the three sync states a RecordsSyncData can report.
 */
package app.ixsaria.domain.models.health.records

enum class RecordsSyncStatus {
    COMPLETE,
    PARTIAL,
    NONE
}
