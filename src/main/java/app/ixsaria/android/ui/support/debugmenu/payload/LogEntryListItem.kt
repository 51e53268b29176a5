/*
 * Immutable row data for one debug log history entry.
 */
package app.ixsaria.android.ui.support.debugmenu.payload

import app.ixsaria.domain.models.debug.LogEntryHistoryItemType

/**
 * Only id and state are required; the rest have defaults.
 */
data class LogEntryListItem(
    val id: Int,
    val type: LogEntryHistoryItemType = LogEntryHistoryItemType.UNKNOWN,
    val title: String? = null,
    val subtitle: String? = null,
    val countOfSuccessfullySyncedFiles: Int = 0,
    val state: LogEntryListItemType
)
