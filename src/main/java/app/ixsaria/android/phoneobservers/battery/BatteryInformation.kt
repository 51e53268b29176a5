package app.ixsaria.android.phoneobservers.battery

import android.content.Context
import android.os.BatteryManager

import androidx.core.content.ContextCompat

class BatteryInformation(private val context: Context) {
    companion object {
        const val MIN_BATTERY = 0f
    }

    /**
     * Gets the current battery capacity in percent, or [MIN_BATTERY] if the battery service is unavailable.
     */
    fun fetchBatteryLevel(): Float {
        // This is null when the battery service is unavailable, and the level then falls back to
        // MIN_BATTERY instead of failing.
        val batteryManager: BatteryManager? = ContextCompat.getSystemService(context, BatteryManager::class.java)
        return if (batteryManager != null) {
            // The capacity is already a percentage, so 73 becomes 73.0f.
            batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY).toFloat()
        } else {
            MIN_BATTERY
        }
    }
}
