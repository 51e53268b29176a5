/*
 * Builds display names and accessibility descriptions for the left and right devices of a
 * DiscoveredHiGroup. Names come from each device's bluetoothName, with the CROS identifier string
 * added when isCrosTx is true. Accessibility descriptions start with a side-specific string
 * resource, then the name or an optional default resource, and hiMapAccessibilityDescription keys
 * both sides by HiSide.
 */
package app.ixsaria.android.ui.pairing

import android.content.Context
import androidx.annotation.StringRes
import app.ixsaria.android.common.R
import app.ixsaria.data.utils.empty
import app.ixsaria.domain.models.DiscoveredHi
import app.ixsaria.domain.models.DiscoveredHiGroup
import app.ixsaria.domain.models.HiSide

fun DiscoveredHiGroup.leftHiName(context: Context): String? = hiName(context, leftHi)
fun DiscoveredHiGroup.rightHiName(context: Context): String? = hiName(context, rightHi)
/**
 * Passes no default resource, so a missing left device gives a description with String.empty() as
 * its name.
 */
fun DiscoveredHiGroup.leftHiAccessibilityDescription(context: Context): String =
    leftHiAccessibilityDescription(context, null)

fun DiscoveredHiGroup.rightHiAccessibilityDescription(context: Context): String =
    rightHiAccessibilityDescription(context, null)
/**
 * Gives both sides' descriptions keyed by HiSide, each built without a default name resource.
 */
fun DiscoveredHiGroup.hiMapAccessibilityDescription(context: Context) =
    mapOf(
        HiSide.LEFT to leftHiAccessibilityDescription(context),
        HiSide.RIGHT to rightHiAccessibilityDescription(context),
    )

fun DiscoveredHiGroup.leftHiAccessibilityDescription(context: Context, defaultStringResId: Int?) =
    hiAccessibilityDescription(context, R.string.discover_hi_left_hi_accessibility, leftHi, defaultStringResId)

fun DiscoveredHiGroup.rightHiAccessibilityDescription(context: Context, defaultStringResId: Int?) =
    hiAccessibilityDescription(context, R.string.discover_hi_right_hi_accessibility, rightHi, defaultStringResId)

/**
 * Returns null when discoveredHi is null; for bluetoothName "A" with isCrosTx true it returns "A
 * (" plus the CROS identifier plus ")".
 */
fun hiName(context: Context, discoveredHi: DiscoveredHi?): String? {
    val bluetoothName = discoveredHi?.bluetoothName
    return when {
        discoveredHi?.isCrosTx == true -> "$bluetoothName (${context.getString(R.string.cros_device_identifier)})"
        else -> bluetoothName
    }
}

/**
 * Shared by both side overloads, which differ only in the side resource and the device passed.
 */
private fun hiAccessibilityDescription(
    context: Context,
    @StringRes accessibilityString: Int,
    discoveredHi: DiscoveredHi?,
    @StringRes defaultStringResId: Int? = null,
): String {
    // Name priority is the device's bluetoothName, then the default resource's text, then
    // String.empty().
    val name =
        discoveredHi?.bluetoothName
            ?: defaultStringResId?.let { context.getString(it) }
            ?: String.empty()
    var accessibilityDescription = "${context.getString(accessibilityString)}: $name"
    // Unlike hiName, the CROS identifier is appended after a space without parentheses.
    if (discoveredHi?.isCrosTx == true) {
        accessibilityDescription += " ${context.getString(R.string.cros_device_identifier)}"
    }
    return accessibilityDescription
}
