/*
 * Allows clearing only when actions are available for both pending and uploaded payloads, so
 * either one being false blocks it.
 */
package app.ixsaria.android.ui.support.debugmenu.payload

internal fun isClearPayloadsAvailable(
    isActionForPendingPayloadsAvailable: Boolean,
    isActionForUploadedPayloadsAvailable: Boolean
): Boolean = isActionForPendingPayloadsAvailable && isActionForUploadedPayloadsAvailable
