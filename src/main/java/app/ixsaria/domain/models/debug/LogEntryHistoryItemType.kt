/*
 * Categories of history entries, mostly as background and foreground pairs, plus firmware update
 * and UNKNOWN.
 */
package app.ixsaria.domain.models.debug

enum class LogEntryHistoryItemType {
    CONNECTIVITY_BACKGROUND,
    CONNECTIVITY_FOREGROUND,
    HEALTH_BACKGROUND,
    HEALTH_FOREGROUND,
    MONITORING_BACKGROUND,
    MONITORING_FOREGROUND,
    DATALAKE_BACKGROUND,
    DATALAKE_FOREGROUND,
    FIRMWARE_UPDATE,
    UNKNOWN
}
