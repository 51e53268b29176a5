/*
 * Status for one side: low, charged or unknown.
 */
package app.ixsaria.android.ui.common.batterylow

enum class HiBatteryStatusPerSide {
    LOW,
    CHARGED,
    UNKNOWN
}
