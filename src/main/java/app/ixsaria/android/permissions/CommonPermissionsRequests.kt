package app.ixsaria.android.permissions

import android.Manifest
import androidx.annotation.StringRes
import app.ixsaria.android.common.BuildVersionProvider
import app.ixsaria.android.common.R
import app.ixsaria.android.permissions.PermissionRequester.Builder

/**
 * Permissions required to scan for and connect to Bluetooth devices starting with Android 12.
 */
val bluetoothPermissions = listOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)

/**
 * Requires the Bluetooth permissions using the default rationale and settings texts.
 */
fun Builder.requireBluetoothPermissions() = requireBluetoothPermissions(
    R.string.connectha_dialog_settings_nearby_title, R.string.connectha_dialog_rationale_message,
    R.string.connectha_dialog_settings_nearby_title, R.string.connectha_dialog_settings_nearby_message
)

/**
 * Requires the Bluetooth permissions (Android 12+) with the given rationale and settings texts.
 */
fun Builder.requireBluetoothPermissions(
    @StringRes rationaleTitleResId: Int,
    @StringRes rationaleMessageResId: Int,
    @StringRes settingsTitleResId: Int,
    @StringRes settingsMessageResId: Int
): Builder =
    if (BuildVersionProvider.isSOrAbove()) {
        // The first block configures the rationale dialog; the second configures the dialog that
        // sends the user to the settings.
        requirePermissions({
            titleResId = rationaleTitleResId
            messageResId = rationaleMessageResId
        }, {
            titleResId = settingsTitleResId
            messageResId = settingsMessageResId
        }, bluetoothPermissions)
    } else {
        // BLUETOOTH_SCAN and BLUETOOTH_CONNECT are runtime permissions only from Android 12, so
        // older versions add no requirement and return this builder unchanged.
        this
    }

/**
 * This extension method returns the permissions required to post notification (for Android 13+).
 * It issues a rationale message.
 */
fun Builder.requirePostNotificationPermission(): Builder =
    if (BuildVersionProvider.isTOrAbove()) {
        requirePermissions({
            titleResId = R.string.cleaningreminder_notificationdisabled_dialog_title
            messageResId = R.string.cleaningreminder_notificationdisabled_dialog_detailtext
        }, {
            titleResId = R.string.cleaningreminder_notificationdisabled_dialog_title
            messageResId = R.string.cleaningreminder_notificationdisabled_dialog_detailtext
        }, listOf(Manifest.permission.POST_NOTIFICATIONS))
    } else {
        // POST_NOTIFICATIONS needs a runtime request only from Android 13, so older versions
        // return this builder unchanged.
        this
    }

/**
 * Rationale for needing location access and ensuring it's enabled.
 */
fun Builder.requireLocationFlow(): Builder =
    requireGlobalLocationEnabled {
        // Device-wide location must be switched on in addition to the fine-location grant. This
        // check is chained before the permission request.
        titleResId = R.string.connectha_dialog_location_disabled_title
        messageResId = R.string.hifinder_dialog_location_disabled_message
        acceptButtonNameResId = R.string.connectha_dialog_location_disabled_button_settings
        declineButtonNameResId = R.string.connectha_dialog_location_disabled_button_cancel
    }
        .requirePermissions({
            titleResId = app.ixsaria.android.common.R.string.connectha_dialog_settings_title
            messageResId =
                app.ixsaria.android.common.R.string.connectha_dialog_rationale_message
        }, {
            titleResId = app.ixsaria.android.common.R.string.connectha_dialog_settings_title
            messageResId =
                app.ixsaria.android.common.R.string.connectha_dialog_settings_message
        }, listOf(Manifest.permission.ACCESS_FINE_LOCATION))
