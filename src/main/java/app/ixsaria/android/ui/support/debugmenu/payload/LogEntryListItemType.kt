/*
 * Lists the sync and upload outcomes a log history row can show.
 */
package app.ixsaria.android.ui.support.debugmenu.payload

enum class LogEntryListItemType {
    SYNC_SUCCEEDED,
    SYNC_SUCCEEDED_AND_EMPTY,
    SYNC_FAILED,
    UPLOADING_SUCCEEDED,
    UPLOADING_FAILED
}
