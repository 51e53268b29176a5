/*
 * Decides which debug payload entries appear for a set of selected categories, for two kinds of
 * input. Log history items are matched by their logType, and data logging files by the prefix of
 * their content schema. Each filterByCategories extension keeps an item once if any selected
 * category matches it and keeps the list order. Both return an empty list when no category is
 * selected. The JvmName annotations give the two extensions distinct JVM names, because both take
 * a List and would otherwise clash after type erasure.
 */
package app.ixsaria.android.ui.support.debugmenu.payload

import app.ixsaria.domain.models.debug.DataLoggingFileInfo
import app.ixsaria.domain.models.debug.LogEntryHistoryItem
import app.ixsaria.domain.models.debug.LogEntryHistoryItemType

object DisplayedPayloadFilter {
    /**
     * Prefixes are compared case-insensitively against the start of the schema, so
     * "mobilesdk/health/steps" counts as HEALTH.
     */
    private const val HEALTH_SCHEMA_PREFIX = "MobileSdk/Health"
    private const val USER_PROFILE_SCHEMA_PREFIX = "MobileSdk/UserInformation"
    private const val MONITORING_SCHEMA_PREFIX = "MobileSdk/Monitoring"
    private const val CONNECTIVITY_SCHEMA_PREFIX = "MobileSdk/Connection"
    private const val HEARING_LOGGING_SCHEMA_PREFIX = "MobileSdk/HearingDeviceLogging"
    private const val HEARING_CONTEXT_ID_SCHEMA_PREFIX = "MobileSdk/HearingDeviceContext"
    private const val FIRMWARE_UPDATE_PROCESS_SCHEMA_PREFIX = "MobileSdk/FirmwareUpdate"

    @JvmName("filterByCategoriesLogEntryHistoryItem")
    fun List<LogEntryHistoryItem>.filterByCategories(
        categories: List<DisplayedPayloadCategory>
    ): List<LogEntryHistoryItem> {
        val result = mutableListOf<LogEntryHistoryItem>()
        // With an empty category list every item is skipped, so the result is empty rather than
        // unfiltered; adding ALL to the list keeps every item instead.
        forEach { logEntryHistoryItem ->
            if (categories.isEmpty()) return@forEach
            for (displayedCategories in categories) {
                if (match(logEntryHistoryItem, displayedCategories)) {
                    result.add(logEntryHistoryItem)
                    // Stopping at the first matching category adds an item only once. A DATALAKE
                    // item, for example, matches both HEALTH and MONITORING but still appears
                    // once.
                    break
                }
            }
        }

        return result
    }

    @JvmName("filterByCategoriesDataLoggingFileInfo")
    fun List<DataLoggingFileInfo>.filterByCategories(
        categories: List<DisplayedPayloadCategory>
    ): List<DataLoggingFileInfo> {
        val result = mutableListOf<DataLoggingFileInfo>()
        // Same selection rule as the log history version, applied through the schema-based match.
        forEach { dataLoggingFileInfo ->
            if (categories.isEmpty()) return@forEach
            for (displayedCategories in categories) {
                if (match(dataLoggingFileInfo, displayedCategories)) {
                    result.add(dataLoggingFileInfo)
                    break
                }
            }
        }

        return result
    }

    /**
     * Every category except ALL also accepts the two DATALAKE types. HEALTH and USER_PROFILE
     * accept exactly the same set of types.
     */
    private fun match(item: LogEntryHistoryItem, category: DisplayedPayloadCategory): Boolean {
        return when (category) {
            DisplayedPayloadCategory.ALL -> true
            DisplayedPayloadCategory.HEALTH -> item.logType == LogEntryHistoryItemType.HEALTH_BACKGROUND || item.logType == LogEntryHistoryItemType.HEALTH_FOREGROUND || item.logType == LogEntryHistoryItemType.DATALAKE_BACKGROUND || item.logType == LogEntryHistoryItemType.DATALAKE_FOREGROUND
            DisplayedPayloadCategory.USER_PROFILE -> item.logType == LogEntryHistoryItemType.HEALTH_BACKGROUND || item.logType == LogEntryHistoryItemType.HEALTH_FOREGROUND || item.logType == LogEntryHistoryItemType.DATALAKE_BACKGROUND || item.logType == LogEntryHistoryItemType.DATALAKE_FOREGROUND
            DisplayedPayloadCategory.MONITORING -> item.logType == LogEntryHistoryItemType.MONITORING_BACKGROUND || item.logType == LogEntryHistoryItemType.MONITORING_FOREGROUND || item.logType == LogEntryHistoryItemType.DATALAKE_BACKGROUND || item.logType == LogEntryHistoryItemType.DATALAKE_FOREGROUND
            DisplayedPayloadCategory.CONNECTIVITY -> item.logType == LogEntryHistoryItemType.CONNECTIVITY_BACKGROUND || item.logType == LogEntryHistoryItemType.CONNECTIVITY_FOREGROUND || item.logType == LogEntryHistoryItemType.DATALAKE_BACKGROUND || item.logType == LogEntryHistoryItemType.DATALAKE_FOREGROUND
            DisplayedPayloadCategory.FIRMWARE_UPDATE -> item.logType == LogEntryHistoryItemType.FIRMWARE_UPDATE || item.logType == LogEntryHistoryItemType.DATALAKE_BACKGROUND || item.logType == LogEntryHistoryItemType.DATALAKE_FOREGROUND
            // These three categories have no type of their own, so selecting only INIT shows just
            // DATALAKE_BACKGROUND and DATALAKE_FOREGROUND entries.
            DisplayedPayloadCategory.HEARING_LOGGING,
            DisplayedPayloadCategory.HEARING_CONTEXT_ID,
            DisplayedPayloadCategory.INIT -> item.logType == LogEntryHistoryItemType.DATALAKE_BACKGROUND || item.logType == LogEntryHistoryItemType.DATALAKE_FOREGROUND
        }
    }

    private fun match(
        item: DataLoggingFileInfo,
        category: DisplayedPayloadCategory
    ): Boolean {
        // A missing content context or schema becomes an empty string. That matches no prefix, so
        // such files appear only under ALL.
        val schema = item.contentContext?.schema.orEmpty()
        return when (category) {
            DisplayedPayloadCategory.ALL -> true
            DisplayedPayloadCategory.HEALTH -> {
                schema.startsWith(HEALTH_SCHEMA_PREFIX, true)
            }
            DisplayedPayloadCategory.USER_PROFILE -> {
                schema.startsWith(USER_PROFILE_SCHEMA_PREFIX, true)
            }
            DisplayedPayloadCategory.MONITORING -> {
                schema.startsWith(MONITORING_SCHEMA_PREFIX, true)
            }
            DisplayedPayloadCategory.CONNECTIVITY -> {
                schema.startsWith(CONNECTIVITY_SCHEMA_PREFIX, true)
            }
            DisplayedPayloadCategory.HEARING_LOGGING -> {
                schema.startsWith(HEARING_LOGGING_SCHEMA_PREFIX, true)
            }
            DisplayedPayloadCategory.HEARING_CONTEXT_ID -> {
                schema.startsWith(HEARING_CONTEXT_ID_SCHEMA_PREFIX, true)
            }
            // INIT never matches a file, so selecting INIT alone yields an empty file list.
            DisplayedPayloadCategory.INIT -> false
            DisplayedPayloadCategory.FIRMWARE_UPDATE -> {
                schema.startsWith(FIRMWARE_UPDATE_PROCESS_SCHEMA_PREFIX, true)
            }
        }
    }
}
