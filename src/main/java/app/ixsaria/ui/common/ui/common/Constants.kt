/*
 * Groups shared constants: a newline string, a slider default, kotlin.time Durations for delays
 * and timers, an alpha pair for enabled and disabled states, and a one-day interval for OTA
 * firmware update checks.
 */
package app.ixsaria.ui.common.ui.common

import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

object Constants {
    const val NEWLINE = "\n"
    const val DEFAULT_MULTIPLIER_DISPLAY_SLIDER = 5

    // Delays
    val connectingMessageDelay = 5.seconds
    val spinnerMinTime = 1.seconds
    val debounceDelay = 500.milliseconds
    val shortDebounceDelay = 250.milliseconds
    /**
     * 1.5.seconds uses the Double overload, giving 1500 milliseconds.
     */
    val dualModeDebounce = 1.5.seconds
    val bluetoothStuckDelay = 1.minutes
    val accessibilityDelay = 200.milliseconds
    val accessibilityComposeDelay = 100.milliseconds
    val remoteSupportConnectingTimer = 1.seconds
    val remoteSupportConnectedTimer = 3.seconds
    val pairButtonEnabledDelay = 2.seconds

    // Alphas
    const val DEFAULT_ENABLED_ALPHA = 1f
    /**
     * ToolbarManager maps a false enabled value to this half opacity and a true value to
     * DEFAULT_ENABLED_ALPHA.
     */
    const val DEFAULT_DISABLED_ALPHA = 0.5f

    // OTA constants
    val otaFwUpdateAvailabilityAlarmInterval = 1.days
}
