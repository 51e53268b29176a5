package com.galvemex.mobilesdk.services.connection.internal

import com.galvemex.mobilesdk.services.common.internal.connection.InternalConnectionState

import java.time.Instant

/**
 * Encapsulates [InternalConnectionState] with the moment it was last updated.
 * It is used to calculate the start date of certain [InternalConnectionState]'s.
 */
data class InternalConnectionStateSnapshot internal constructor(
    val state: InternalConnectionState,
    val updatedAt: Instant,
) {
    /**
     * The previous update time is used only when this state completes a transition: Connecting to
     * Connected or Disconnected, or Disconnecting to Disconnected. For example, Connecting updated
     * at t=2s and Connected at t=7s gives a 5s span. Any other pair starts at now.
     */
    fun calculateStartDateFor(state: InternalConnectionState, now: Instant): Instant =
        when {
            this.state is InternalConnectionState.Connecting && state is InternalConnectionState.Connected -> updatedAt
            this.state is InternalConnectionState.Connecting && state is InternalConnectionState.Disconnected -> updatedAt
            this.state is InternalConnectionState.Disconnecting && state is InternalConnectionState.Disconnected -> updatedAt
            else -> now
        }
}
