package app.ixsaria.android.compose.ui.pairing.pairing

import app.ixsaria.android.common.R
import app.ixsaria.domain.models.HiSide

/**
 * The state of the whole pairing, resolved from each hearing aid's status: its title,
 * description and the buttons it offers with the action each one leads to.
 */
enum class PairingStatus(
    val titleRedId: Int,
    val descriptionResId: Int,
    val helpButtonResId: Int? = null,
    val primaryButtonResId: Int? = null,
    val primaryButtonPairingFinishedActions: PairingFinishedActions? = null,
    val secondaryButtonResId: Int? = null,
    val secondaryButtonPairingFinishedActions: PairingFinishedActions? = null,
) {
    PAIRING(R.string.pairing_hi_pairing_title, R.string.pairing_hi_pairing_description),
    ALL_PAIRED(
        R.string.pairing_hi_paired_title, R.string.pairing_hi_paired_description,
        primaryButtonResId = R.string.common_action_continue,
        primaryButtonPairingFinishedActions = PairingFinishedActions.CONTINUE_WHEN_ALL_PAIRED,
    ),
    PARTIALLY_PAIRED(
        R.string.pairing_hi_partially_paired_title, R.string.pairing_hi_partially_paired_description,
        helpButtonResId = R.string.pairing_hi_missing_devices_help_button,
        primaryButtonResId = R.string.common_action_try_again,
        primaryButtonPairingFinishedActions = PairingFinishedActions.TRY_AGAIN,
        secondaryButtonResId = R.string.pairing_hi_partially_paired_continue_button,
        secondaryButtonPairingFinishedActions = PairingFinishedActions.CONTINUE_WHEN_PARTIAL_PAIRED,
    ),
    FAILED(
        R.string.pairing_hi_failed_title, R.string.pairing_hi_failed_description,
        helpButtonResId = R.string.pairing_hi_missing_devices_help_button,
        primaryButtonResId = R.string.common_action_try_again,
        primaryButtonPairingFinishedActions = PairingFinishedActions.TRY_AGAIN,
    );

    companion object {
        /**
         * Pairing while any side (or none yet) is pairing; a failed CROS receiver fails the whole
         * pair, as the transmitter alone gives no sound.
         */
        fun from(statuses: Map<HiSide, IndividualHiPairingStatus>): PairingStatus = statuses.values.let {
            when {
                it.isEmpty() || it.any(IndividualHiPairingStatus::isPairing) -> PAIRING
                it.all(IndividualHiPairingStatus::isPaired) -> ALL_PAIRED
                IndividualHiPairingStatus.CROS_RX_FAILED in it -> FAILED
                it.any(IndividualHiPairingStatus::isPaired) -> PARTIALLY_PAIRED
                else -> FAILED
            }
        }
    }
}
