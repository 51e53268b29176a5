/*
 * Pairs a status text with its spoken description for display.
 */
package app.ixsaria.android.widget.basicremotecontrol.glance

data class HiStatus(
    val status: String,
    val statusDescription: String,
)
