/*
 * Pairing outcomes, each flagged as a failure or not. Only PAIRED counts as paired, and every
 * FAILED_ entry is a failure.
 */
package app.ixsaria.domain.models

enum class HiPairingStatus(val isFailure: Boolean) {
    /**
     * UNKNOWN is neither paired nor failed, so a group holding it is not yet complete.
     */
    UNKNOWN(isFailure = false),
    PAIRED(isFailure = false),
    FAILED_ABORTED(isFailure = true),
    FAILED_CONNECTION(isFailure = true),
    FAILED_DEVICE_STATE_TEST_IN_PROGRESS(isFailure = true),
    FAILED_OPERATION_TIMEOUT(isFailure = true),
    FAILED_REMOTE_NOT_PAIRABLE(isFailure = true),
    FAILED_REMOTE_PAIRING_LOST(isFailure = true),
    FAILED_DEVICE_HEARING_SYSTEM_TYPE_CI_BIMODAL_HI(isFailure = true),
    FAILED_PAIRING_IN_PROGRESS(isFailure = true),
    FAILED_DISCOVERY_IN_PROGRESS(isFailure = true),
    FAILED_DISCOVERED_DEVICE_INVALID(isFailure = true);

    val isPaired: Boolean get() = this == PAIRED
    val isPairedOrFailed: Boolean get() = isPaired || isFailure
}
