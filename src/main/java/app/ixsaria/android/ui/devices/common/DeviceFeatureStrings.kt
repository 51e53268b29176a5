/*
 * Bundles the string resource IDs for one device feature's dialogs, so DeviceFeatureContext can
 * show mismatch, out-of-sync and reading-error dialogs with text specific to that feature. Each
 * title, description and button group feeds one dialog.
 */
package app.ixsaria.android.ui.devices.common

import androidx.annotation.StringRes

data class DeviceFeatureStrings(
    @StringRes val mismatchTitle: Int,
    @StringRes val mismatchDescription: Int,
    @StringRes val mismatchButton: Int,
    @StringRes val outOfSyncTitle: Int,
    @StringRes val outOfSyncDescription: Int,
    @StringRes val outOfSyncButton: Int,
    @StringRes val readingErrorTitle: Int,
    @StringRes val readingErrorDescription: Int,
    @StringRes val readingErrorButton: Int,
    @StringRes val updateErrorStringResId: Int,
)
