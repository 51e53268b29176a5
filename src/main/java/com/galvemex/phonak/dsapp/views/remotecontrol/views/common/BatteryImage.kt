package com.galvemex.phonak.dsapp.views.remotecontrol.views.common

import com.galvemex.phonak.dsapp.R

/**
 * The battery icon for a charge in percent (0 to 100): empty, low, half or full.
 */
fun Int.getBatteryImageId(): Int = when {
    this < 10 -> R.drawable.dsapp_battery_empty
    this < 40 -> R.drawable.dsapp_battery_low
    this < 75 -> R.drawable.dsapp_battery_half
    else -> R.drawable.dsapp_battery_full
}
