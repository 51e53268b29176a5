/*
 * Names which side's battery is low, both sides, or neither.
 */
package app.ixsaria.android.ui.common.batterylow

enum class HiBatteryStatus {
    LEFT_LOW,
    RIGHT_LOW,
    BOTH_LOW,
    ALL_CHARGED
}
