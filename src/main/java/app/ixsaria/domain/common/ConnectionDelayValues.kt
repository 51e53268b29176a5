/*
 * Groups three Durations, one for each named connection-state transition.
 */
package app.ixsaria.domain.common

import kotlin.time.Duration

data class ConnectionDelayValues(
    val disconnectedToConnectingDelay: Duration,
    val connectingToDisconnectedDelay: Duration,
    val connectedToNormalDelay: Duration
)
