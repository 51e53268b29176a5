/*
 * Reports that pending-payload actions are offered only when actions are allowed and at least one
 * pending item exists.
 */
package app.ixsaria.android.ui.support.debugmenu.payload

internal fun isActionForPendingPayloadsAvailable(
    isActionForPayloadsAvailable: Boolean,
    pendingPayloads: List<DataLoggingFileInfoListItem>
): Boolean = isActionForPayloadsAvailable && pendingPayloads.isNotEmpty()
