/*
 * Bundles a titled, clickable entry: its enabled state, string-resource title, click event, and a
 * disabled-action flag defaulting false.
 */
package app.ixsaria.android.compose.ui.devices.home

import androidx.annotation.StringRes
import app.ixsaria.android.ui.devices.home.DeviceListClickEvent

internal data class SimpleItem(
    val isEnabled: Boolean,
    val hasDisabledAction: Boolean = false,
    @StringRes val titleTextId: Int,
    val clickEvent: DeviceListClickEvent
)
