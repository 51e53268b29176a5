/*
 * Shows the hearing-instrument discovery list and reacts when the user picks a discovered group.
 * The view model's group flow feeds the Compose screen, and the chosen group's status decides
 * between pairing, a one-side confirmation dialog and one of several informational dialogs.
 * Pairing stores the selection in the view model and then navigates to the pairing screen. The one
 * pending one-side dialog is tracked in a field, so it can be dismissed when a newer choice
 * replaces it or when its group becomes fully detected.
 */
package app.ixsaria.android.ui.pairing.discovery

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.fragment.app.viewModels
import app.ixsaria.android.common.R
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.pairing.discovery.DiscoverScreen
import app.ixsaria.data.extensions.sendDiscoveryFlowIncompatibleHiDismissed
import app.ixsaria.data.extensions.sendDiscoveryFlowSingleHiCancel
import app.ixsaria.data.extensions.sendDiscoveryFlowSingleHiConfirm
import app.ixsaria.data.extensions.sendPairingFlowExitDialogLeave
import app.ixsaria.data.extensions.sendPairingFlowExitDialogStay
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.logger.FunctionalArea
import app.ixsaria.domain.models.DiscoveredHi
import app.ixsaria.domain.models.DiscoveredHiGroup
import app.ixsaria.ui.common.extensions.assistedViewModel
import app.ixsaria.ui.common.extensions.navigate
import app.ixsaria.ui.common.extensions.openUrlInExternalBrowser
import app.ixsaria.ui.common.extensions.showMaterialDialog
import app.ixsaria.ui.common.ui.common.connection.HiManagerModeViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
internal class DiscoveryFragment : Hilt_DiscoveryFragment(true) {

    @Inject lateinit var eventLogger: EventLogger
    @Inject lateinit var hiManagerModeViewModelFactory: HiManagerModeViewModel.Factory
    /**
     * Built through the injected factory, so `hiManagerModeViewModelFactory` must already be
     * injected when this delegate is first read, which happens in `onViewCreated`.
     */
    private val hiManagerModeViewModel: HiManagerModeViewModel by assistedViewModel {
        hiManagerModeViewModelFactory.create()
    }
    private val viewModel: DiscoveryViewModel by viewModels()

    /**
     * Keeps the instrument the one-side prompt was shown for, so later discovery updates can be
     * matched against it, together with the dialog, which may be null, so it can be dismissed.
     */
    private data class PairOneHiOnlyDialogInfo(val hi: DiscoveredHi, val dialog: AlertDialog?)

    /**
     * Non-null only while a one-side prompt is being tracked; `removePairOneHiOnlyDialog` resets
     * it.
     */
    private var pairOneHiOnlyDialogInfo: PairOneHiOnlyDialogInfo? = null

    @Composable
    override fun ComposeContent() {
        AppTheme(appThemeSurfaceType = AppThemeSurfaceType.DEFAULT) {
            // Starts as an empty list until the view model's flow emits, so the screen first
            // renders with no groups.
            val discoveredHis: List<DiscoveredGroup> by viewModel.discoveredHisFlow.collectAsState(
                emptyList(),
            )

            // Runs on every recomposition of this block, so the same groups can be logged several
            // times.
            discoveredHis.forEach {
                logHis(it.discoveredHiGroup, it.status, false)
            }

            // Keyed on the list, so the check restarts each time a new discovery result arrives.
            LaunchedEffect(discoveredHis) {
                // Close the one-side dialog once its group has been fully detected
                val shownHi = pairOneHiOnlyDialogInfo?.hi
                if (shownHi != null &&
                    discoveredHis.any { it.allHisInGroupDetected && shownHi in it.discoveredHiGroup.discoveredHis }
                ) {
                    removePairOneHiOnlyDialog()
                }
            }

            DiscoverScreen(
                onBackClicked = ::confirmExit,
                discoveredGroup = discoveredHis,
                eventLogger = eventLogger,
                pair = { group ->
                    when (group.status) {
                        // Only a pairable group with every instrument detected is paired at once;
                        // a partial group asks the user first.
                        DiscoveredHiGroup.Status.PAIRABLE -> {
                            if (group.allHisInGroupDetected) {
                                pairHiGroup(group)
                            } else {
                                // Dismisses any earlier prompt before a new one replaces it, so
                                // only one prompt is tracked.
                                removePairOneHiOnlyDialog()
                                // Falls back to the second instrument when the first is missing;
                                // if both are null, no prompt is shown and nothing is stored.
                                val hi = group.hi1 ?: group.hi2
                                if (hi != null) {
                                    pairOneHiOnlyDialogInfo = PairOneHiOnlyDialogInfo(
                                        hi,
                                        showPairOneHiOnlyDialog { pairHiGroup(group) },
                                    )
                                }
                            }
                        }

                        DiscoveredHiGroup.Status.CROS_TX_ONLY -> {
                            showCrosTxNotPairableDialog()
                        }

                        DiscoveredHiGroup.Status.INCOMPATIBLE -> {
                            showIncompatibleHiDialog()
                        }

                        DiscoveredHiGroup.Status.NOT_FITTED -> {
                            showNonFittedHiDialog()
                        }

                        DiscoveredHiGroup.Status.BIMODAL -> {
                            showBimodalHiDialog()
                        }

                        DiscoveredHiGroup.Status.NOT_SUPPORTED -> {
                            showCostcoHiNotSupportedDialog()
                        }
                    }
                },
            )
        }
    }

    /**
     * Safe to call when nothing is tracked; the dismissal and the reset are then no-ops.
     */
    internal fun removePairOneHiOnlyDialog() {
        pairOneHiOnlyDialogInfo?.dialog?.dismiss()
        pairOneHiOnlyDialogInfo = null
    }

    private fun pairHiGroup(group: DiscoveredGroup) {
        // Selects the group before navigating, so the pairing screen reads this selection from the
        // view model.
        viewModel.selectHis(group.discoveredHiGroup)
        logHis(group.discoveredHiGroup, group.status, true)
        navigate(DiscoveryFragmentDirections.actionOpenPairingHiFragment())
    }

    private fun logHis(
        discoveredHiGroup: DiscoveredHiGroup,
        status: DiscoveredHiGroup.Status,
        doPairing: Boolean,
    ) {
        // Writes one summary line through the PII channel, with the group id as the second
        // argument. For example, group id 7 with status PAIRABLE and `doPairing` false gives
        // "discovered group|7|PAIRABLE".
        logger.pii(
            FunctionalArea.PAIRING,
            (
                if (doPairing) {
                    "pair group|"
                } else {
                    "discovered group|"
                }
                ) + discoveredHiGroup.binauralGroupId + '|' + status,
            discoveredHiGroup.binauralGroupId.toString(),
        )
        // Adds one info line per instrument in the group, built as detailedInfo, then side, then
        // crosType, separated by '|'.
        discoveredHiGroup.discoveredHis.forEach {
            logger.i(
                FunctionalArea.PAIRING,
                it.detailedInfo
                    .plus('|')
                    .plus(it.side)
                    .plus('|')
                    .plus(it.crosType),
            )
        }
    }

    /**
     * Puts the mode view model into discovery mode once the required configuration is met; whether
     * the user had to be asked is ignored.
     */
    override fun requiredConfigurationMet(hadToRequestUser: Boolean) {
        hiManagerModeViewModel.setDiscoveryMode()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after `super.onViewCreated`, which is the first access to the lazily created mode
        // view model.
        hiManagerModeViewModel.init()
    }

    override fun onGlobalLocationDisabled() {
        // Asks for permissions again when location is turned off system-wide.
        permissionRequester.request()
    }

    @Suppress("DEPRECATION")
    internal fun confirmExit() {
        // Serves as the back action for the screen: leaving logs an event and navigates away,
        // while staying only dismisses the dialog and logs.
        showMaterialDialog(
            R.string.pairing_hi_searching_confirm_dialog_title,
            R.string.pairing_hi_searching_confirm_dialog_description,
            R.string.pairing_hi_searching_confirm_dialog_leave_button,
            { _, _ ->
                eventLogger.sendPairingFlowExitDialogLeave()
                navigate(DiscoveryFragmentDirections.actionGoToTemporaryScreen())
            },
            R.string.pairing_hi_searching_confirm_dialog_continue_button,
            { dialog, _ ->
                dialog?.dismiss()
                eventLogger.sendPairingFlowExitDialogStay()
            },
        )
    }

    @Suppress("DEPRECATION")
    private fun showCrosTxNotPairableDialog() {
        // Restart navigates to the same destination as leaving, and Cancel only dismisses. Unlike
        // the other dialogs, this one is cancelable and logs no event.
        showMaterialDialog(
            R.string.searching_alert_cros_tx_title,
            R.string.searching_alert_cros_tx_message,
            R.string.searching_alert_cros_tx_button_restart,
            { _, _ ->
                navigate(DiscoveryFragmentDirections.actionGoToTemporaryScreen())
            },
            R.string.common_action_cancel,
            { dialog, _ ->
                dialog?.dismiss()
            },
            isDialogCancelable = true,
        )
    }

    @Suppress("DEPRECATION")
    private fun showPairOneHiOnlyDialog(pairHi: () -> Unit): AlertDialog? {
        // Returns the dialog so the caller can store it for later dismissal. Confirm dismisses it,
        // logs and then runs `pairHi`, which pairs the captured group.
        return showMaterialDialog(
            R.string.pairing_alert_connectoneside_title,
            R.string.discovery_alert_connectoneside_message,
            R.string.pairing_alert_connectoneside_button_confirm,
            { dialog, _ ->
                dialog?.dismiss()
                eventLogger.sendDiscoveryFlowSingleHiConfirm()
                pairHi()
            },
            R.string.common_action_cancel,
            { dialog, _ ->
                dialog?.dismiss()
                eventLogger.sendDiscoveryFlowSingleHiCancel()
            },
        )
    }

    @Suppress("DEPRECATION")
    private fun showIncompatibleHiDialog() {
        // Offers a single button, which dismisses the dialog and logs the incompatible-instrument
        // event.
        showMaterialDialog(
            R.string.searching_device_incompatible_title,
            R.string.searching_device_incompatible_text,
            R.string.searching_device_incompatible_bottombutton,
            { dialog, _ ->
                dialog?.dismiss()
                eventLogger.sendDiscoveryFlowIncompatibleHiDismissed()
            },
        )
    }

    @Suppress("DEPRECATION")
    private fun showNonFittedHiDialog() {
        // Shows a single button that only dismisses and logs nothing.
        showMaterialDialog(
            R.string.searching_alert_notfittedhi_title,
            R.string.searching_alert_hinotfitted_message,
            R.string.searching_alert_notfittedhi_bottombutton,
            { dialog, _ ->
                dialog?.dismiss()
            },
        )
    }

    @Suppress("DEPRECATION")
    private fun showBimodalHiDialog() {
        // Reuses the incompatible dialog's button label, and like the not-fitted dialog it logs
        // nothing.
        showMaterialDialog(
            R.string.searching_alert_bimodalhi_title,
            R.string.searching_alert_bimodalhi_message,
            R.string.searching_device_incompatible_bottombutton,
            { dialog, _ ->
                dialog?.dismiss()
            },
        )
    }

    @Suppress("DEPRECATION")
    private fun showCostcoHiNotSupportedDialog() {
        // Both buttons log the same incompatible-dismissed event; only the download button also
        // opens a link.
        showMaterialDialog(
            R.string.searching_alert_elr_title,
            R.string.searching_alert_elr_message_android,
            R.string.searching_alert_elr_button_download,
            { dialog, _ ->
                dialog?.dismiss()
                eventLogger.sendDiscoveryFlowIncompatibleHiDismissed()
                // The link is a string resource taken from the app module's R class, not from the
                // common R class used for the dialog text.
                openUrlInExternalBrowser(app.ixsaria.android.R.string.elr_in_play_store)
            },
            R.string.searching_alert_elr_button_close,
            { dialog, _ ->
                dialog?.dismiss()
                eventLogger.sendDiscoveryFlowIncompatibleHiDismissed()
            },
        )
    }
}
