/*
 * Shared Duration settings. The three snackbar delays feed
 * DeviceStateConstants.connectionDelayValues, so editing them also changes those transition
 * delays.
 */
package app.ixsaria.domain.common

import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

object Constants {
    val autoSyncHealDataDelay = 1.hours

    val healthDataBackendSyncResultResetToIdleDelay = 300.milliseconds

    val snackbarConnectedToDismissDelay = 2.seconds
    val snackbarDisconnectedToConnectingDelay = 3.seconds
    val snackbarConnectingToDisconnectedDelay = 1.minutes
}
