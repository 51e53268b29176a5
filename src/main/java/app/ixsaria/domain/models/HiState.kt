/*
 * Lists four connection states, including the transitional connecting and disconnecting.
 */
package app.ixsaria.domain.models

enum class HiState {
    DISCONNECTED,
    DISCONNECTING,
    CONNECTING,
    CONNECTED
}
