package app.ixsaria.android.compose.model

/**
 * Concept: This UiState is responsible for modeling the connection state of the hearing instruments as well as
 *  related properties and booleans based on the connection state.
 *
 * @property leftConnectionState Gives the connection state of the left hearing instrument.
 * @property rightConnectionState Gives the connection state of the right hearing instrument.
 * @property rutState The current RUT state.
 * @property isActiveProgramBasedOnDnn Whether the active program is DNN based.
 *
 */
data class UiHiConnectionState(
    val leftConnectionState: ConnectionState,
    val rightConnectionState: ConnectionState,
    val rutState: RutState = RutState.NotAvailable,
    val isActiveProgramBasedOnDnn: Boolean = false,
) {

    /**
     * Whether more battery info should be displayed for the hearing instrument.
     */
    val hasMoreBatteryInformation = listOf(leftConnectionState, rightConnectionState)
        .any { it.isRechargeable }

    /**
     * Whether the left hearing instrument is paired.
     */
    val isLeftHiPaired = leftConnectionState !is ConnectionState.NotVisible.NotPaired

    /**
     * Whether the right hearing instrument is paired.
     */
    val isRightHiPaired = rightConnectionState !is ConnectionState.NotVisible.NotPaired
}
