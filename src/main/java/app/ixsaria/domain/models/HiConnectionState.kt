/*
 * A closed set of connection states. Matching on Connected covers both Normal and JustConnected in
 * one branch.
 */
package app.ixsaria.domain.models

sealed interface HiConnectionState {
    sealed interface Connected : HiConnectionState {
        data object Normal : Connected
        data object JustConnected : Connected
    }

    data object Unconnectable : HiConnectionState
    data object Disconnected : HiConnectionState
    data object Connecting : HiConnectionState
    data object None : HiConnectionState
}
