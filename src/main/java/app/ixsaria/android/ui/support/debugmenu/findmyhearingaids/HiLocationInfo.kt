/*
 * Carries one location's coordinates and timestamp, each already held as text.
 */
package app.ixsaria.android.ui.support.debugmenu.findmyhearingaids

data class HiLocationInfo(
    val latitude: String,
    val longitude: String,
    val latLongDms: String,
    val timestamp: String
)
