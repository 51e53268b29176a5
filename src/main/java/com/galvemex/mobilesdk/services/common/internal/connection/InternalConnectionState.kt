/*
 * Models the internal connection lifecycle as four states. Disconnected may carry an error, and
 * any state can be stamped with an instant to make a snapshot.
 */
package com.galvemex.mobilesdk.services.common.internal.connection

import com.galvemex.mobilesdk.services.connection.internal.InternalConnectionStateSnapshot
import java.time.Instant

public sealed interface InternalConnectionState {
    public data object Connecting : InternalConnectionState

    public data object Connected : InternalConnectionState

    public data object Disconnecting : InternalConnectionState

    public data class Disconnected(val error: Throwable? = null) : InternalConnectionState {
        // Errors are considered equal when they are of the same type
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as Disconnected
            if (error == null && other.error == null) return true
            // Only the error class is compared, so two IOExceptions with different messages are
            // equal, while a null error never equals a non-null one.
            return error?.javaClass == other.error?.javaClass
        }

        /**
         * Hashes by error class alone to match equals, and a null error hashes to 0.
         */
        override fun hashCode(): Int = error?.javaClass?.hashCode() ?: 0
    }

    fun snapshotAt(instant: Instant): InternalConnectionStateSnapshot = InternalConnectionStateSnapshot(
        this,
        instant
    )
}
