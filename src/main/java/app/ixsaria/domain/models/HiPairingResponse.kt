/*
 * Carries one side's pairing result. The three flags read hiPairingStatus on each access, so
 * reassigning the mutable status updates them.
 */
package app.ixsaria.domain.models

data class HiPairingResponse(
    val bluetoothName: String? = null,
    val hiSide: HiSide? = null,
    val type: String? = null,
    var hiPairingStatus: HiPairingStatus = HiPairingStatus.UNKNOWN,
    val crosType: CrosType = CrosType.NO_CROS,
) {
    val isPairedOrFailed: Boolean get() = hiPairingStatus.isPairedOrFailed
    val isPaired: Boolean get() = hiPairingStatus.isPaired
    val isFailed: Boolean get() = hiPairingStatus.isFailure
}
