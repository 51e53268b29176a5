/*
 * Holds a single compile-time String constant, inlined wherever it is referenced.
 */
package app.ixsaria.domain.common

object EventLoggerCustomKeys {
    const val FIREBASE_CONNECTION_MANAGEMENT_STATE_KEY_NAME = "CONNECTION MANAGEMENT STATE"
}
