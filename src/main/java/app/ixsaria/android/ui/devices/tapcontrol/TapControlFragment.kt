/*
 * Hosts the Compose tap-control screen, a per-side configuration bottom sheet and an instructions
 * bottom sheet, each with its own snackbar. Two fragment-scoped view models feed it:
 * TapControlViewModel supplies content gating, per-side configuration data, view state and error
 * messages, and AcceptEndCallOrAcceptStreamViewModel acts as the DeviceFeatureViewModel and
 * handles the main switch. onViewCreated links the two view models before the shared
 * device-feature setup runs. Inside ComposeContent, the optimisticSide state decides which
 * configuration sheet is composed, and a Boolean state drives the instructions sheet.
 */
package app.ixsaria.android.ui.devices.tapcontrol

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.layouts.BoxWithSnackbar
import app.ixsaria.android.compose.common.views.bottomsheet.DynamicBottomSheet
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.commonscreens.CollapsibleSectionData
import app.ixsaria.android.compose.ui.devices.tapcontrol.TapControlConfigurationScreen
import app.ixsaria.android.compose.ui.devices.tapcontrol.TapControlScreen
import app.ixsaria.android.compose.ui.devices.tapcontrol.TapControlViewState
import app.ixsaria.android.ui.devices.common.DeviceFeatureContext
import app.ixsaria.android.ui.devices.common.DeviceFeatureError
import app.ixsaria.android.ui.devices.common.DeviceFeatureStrings
import app.ixsaria.android.ui.devices.common.DeviceFeatureViewModel
import app.ixsaria.domain.logger.ScreenLogger
import app.ixsaria.domain.models.HiSide
import app.ixsaria.ui.common.compose.ui.commonscreens.snackbar.SnackbarConfiguration
import app.ixsaria.ui.common.compose.ui.commonscreens.snackbar.SnackbarType
import app.ixsaria.ui.common.extensions.navigateBack
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@AndroidEntryPoint
class TapControlFragment : Hilt_TapControlFragment(), DeviceFeatureContext {

    /**
     * Used to log a screen label each time one of the bottom sheets composes.
     */
    @Inject
    lateinit var screenLogger: ScreenLogger

    private val tapControlViewModel: TapControlViewModel by viewModels()
    /**
     * This instance is also exposed as viewModel, so the shared error flow read in ComposeContent
     * comes from it, not from tapControlViewModel.
     */
    private val acceptEndCallOrAcceptStreamViewModel: AcceptEndCallOrAcceptStreamViewModel by viewModels()

    /**
     * String resources for the shared DeviceFeatureContext alerts; updateErrorStringResId is also
     * read here to build the UPDATE_ERROR snackbar.
     */
    override val deviceFeatureStrings = DeviceFeatureStrings(
        mismatchTitle = R.string.tapcontrol_alert_mistmatchtitle,
        mismatchDescription = R.string.tapcontrol_alert_message,
        mismatchButton = R.string.tapcontrol_alert_confirm,
        readingErrorTitle = R.string.tapcontrol_alert_readingerror_title,
        readingErrorDescription = R.string.tapcontrol_alert_readingerror_message,
        readingErrorButton = R.string.tapcontrol_alert_readingerror_confirm,
        outOfSyncTitle = R.string.tapcontrol_alert_outofsync_title,
        outOfSyncDescription = R.string.tapcontrol_alert_outofsync_message,
        outOfSyncButton = R.string.tapcontrol_alert_outofsync_confirm,
        updateErrorStringResId = R.string.tapcontrol_snackbar_update_error
    )

    /**
     * Returns the same fragment-scoped instance on every read.
     */
    override val viewModel: DeviceFeatureViewModel
        get() = acceptEndCallOrAcceptStreamViewModel

    /**
     * Both dialogs start null, and nothing in this class assigns them.
     */
    override var infoAlertDialog: AlertDialog? = null
    override var errorAlertDialog: AlertDialog? = null

    @Composable
    override fun ComposeContent() {
        // Starts at null, so no error snackbar shows before the flow emits.
        val tapControlErrorState = viewModel.deviceFeatureErrorFlow.collectAsState(null)

        val snackbarConfigurationState = remember { mutableStateOf<SnackbarConfiguration?>(null) }
        // Recomputed on every recomposition. Only UPDATE_ERROR yields a snackbar; any other error,
        // or null, clears it back to null.
        snackbarConfigurationState.value = when (tapControlErrorState.value) {
            DeviceFeatureError.UPDATE_ERROR -> SnackbarConfiguration.AutoDismissibleSnackbarConfiguration(
                snackbarType = SnackbarType.Error,
                message = getString(deviceFeatureStrings.updateErrorStringResId)
            )

            else -> null
        }

        AppTheme(appThemeSurfaceType = AppThemeSurfaceType.SMOKED) {
            BoxWithSnackbar(
                configuration = snackbarConfigurationState.value,
            ) {
                // null -> no bottom sheet open
                val optimisticSide = remember {
                    mutableStateOf<HiSide?>(null)
                }
                // A separate snackbar state for the configuration sheet, so its errors appear
                // inside that sheet rather than under it.
                val tapControlConfigurationSnackbarConfigurationState =
                    remember { mutableStateOf<SnackbarConfiguration?>(null) }
                // The Unit key starts this effect once per entry into composition.
                // repeatOnLifecycle starts collecting on each STARTED and cancels on stop, so
                // nothing is collected while the fragment is stopped.
                LaunchedEffect(Unit) {
                    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        observeSnackbarMessage(this) {
                            tapControlConfigurationSnackbarConfigurationState.value =
                                SnackbarConfiguration.AutoDismissibleSnackbarConfiguration(
                                    snackbarType = SnackbarType.Error,
                                    message = it,
                                )
                        }
                    }
                }
                // Composes nothing while optimisticSide is null; setting a side from the main
                // screen opens it.
                TapControlConfigurationBottomSheet(
                    onSideSelected = {
                        optimisticSide.value = it
                    },
                    sideProvider = { optimisticSide.value },
                    snackbarConfiguration = tapControlConfigurationSnackbarConfigurationState.value,
                    onSnackbarDismissed = {
                        tapControlConfigurationSnackbarConfigurationState.value = null
                    },
                )

                // Shared by the toolbar info action, which sets it to true, and the sheet's
                // dismiss callback, which sets it to false.
                val isInfoBottomSheetVisibleState = remember { mutableStateOf<Boolean>(false) }
                InstructionsBottomSheet(
                    onVisibilityChanged = { isInfoBottomSheetVisibleState.value = it },
                    isVisible = { isInfoBottomSheetVisibleState.value }
                )
                // Choosing a side here writes optimisticSide, which makes
                // TapControlConfigurationBottomSheet compose on the next recomposition.
                TapControlMainScreen(
                    onSideSelected = { side ->
                        optimisticSide.value = side
                    },
                    onInstructionsVisibilityChanged = { isInfoBottomSheetVisibleState.value = it }
                )
            }
        }
    }

    @Composable
    private fun TapControlConfigurationBottomSheet(
        onSideSelected: (HiSide?) -> Unit,
        sideProvider: () -> HiSide?,
        snackbarConfiguration: SnackbarConfiguration?,
        onSnackbarDismissed: () -> Unit,
    ) {
        // Returns before any flow is collected or anything is logged, so a null side leaves the
        // sheet closed.
        val side = sideProvider() ?: return
        // Each collection has a default (false, null), so the sheet renders disabled or empty
        // until the flows emit.
        val isTapControlEnabledAvailableFlow = tapControlViewModel.isContentEnabledFlow.collectAsState(false)
        val leftTapControlConfigurationData = tapControlViewModel.leftTapControlConfigurationData.collectAsState(null).value
        val rightTapControlConfigurationData = tapControlViewModel.rightTapControlConfigurationData.collectAsState(null).value
        // This runs on every recomposition while a side is set, not only once when the sheet
        // opens.
        screenLogger.logScreen(
            TAP_CONTROL_CONFIGURATION_DIALOG_LABEL,
            this@TapControlFragment.javaClass.simpleName
        )
        // Dismissing resets the side to null, which removes the whole sheet from composition.
        DynamicBottomSheet(
            onDismiss = {
                onSideSelected(null)
            }
        ) { hideSheetInUI ->
            BoxWithSnackbar(
                configuration = snackbarConfiguration,
                onDismiss = onSnackbarDismissed,
            ) {
                // Only LEFT picks the left data, and every other side uses the right data. If the
                // chosen data is still null, the snackbar box stays empty until it arrives.
                val data = if (side == HiSide.LEFT) {
                    leftTapControlConfigurationData
                } else {
                    rightTapControlConfigurationData
                } ?: return@BoxWithSnackbar
                // The close action is the sheet's own hide callback, so closing runs through
                // onDismiss and also clears the side.
                TapControlConfigurationScreen(
                    isTapControlEnabledAvailableFlow.value,
                    data,
                    closeTapControlConfigurationClicked = hideSheetInUI
                )
            }
        }
    }

    /**
     * The collection lives in the caller's scope. Here that is the repeatOnLifecycle block, so it
     * stops when the lifecycle leaves STARTED.
     */
    private fun observeSnackbarMessage(
        scope: CoroutineScope,
        onMessageEmitted: (String?) -> Unit,
    ) {
        scope.launch {
            tapControlViewModel.errorMessageFlow.collect {
                // A null resource id becomes a null message. A detached fragment with no context
                // also gives null rather than throwing.
                onMessageEmitted(it?.let { context?.resources?.getString(it) })
            }
        }
    }

    @Composable
    private fun InstructionsBottomSheet(
        onVisibilityChanged: (Boolean) -> Unit,
        isVisible: () -> Boolean,
    ) {
        // As with the configuration sheet, the screen is logged on each recomposition while
        // visible.
        if (isVisible()) {
            screenLogger.logScreen(INFORMATION_BOTTOM_SHEET_LABEL, this@TapControlFragment.javaClass.simpleName)
            DynamicBottomSheet(
                onDismiss = { onVisibilityChanged(false) },
            ) { hideSheetInUI ->
                TapControlInstructions(
                    collapsibleSectionDataList = collapsibleSectionDataList,
                    onBack = { hideSheetInUI() },
                )
            }
        }
    }

    @Composable
    private fun TapControlMainScreen(
        onSideSelected: (HiSide?) -> Unit,
        onInstructionsVisibilityChanged: (Boolean) -> Unit,
    ) {
        // The defaults leave the end-call switch unchecked and the stream option checked until the
        // flows emit.
        val canFeatureBeUpdatedState = acceptEndCallOrAcceptStreamViewModel.canFeatureCurrentlyBeUpdatedFlow.collectAsState(false)
        val isFeatureEnabledState = acceptEndCallOrAcceptStreamViewModel.isFeatureEnabledFlow.collectAsState(true)
        val isContentAvailableEnabledState = tapControlViewModel.isContentEnabledFlow.collectAsState(false)
        val tapControlViewState = tapControlViewModel.tapControlViewStateFlow.collectAsState(TapControlViewState())
        val isToolbarEnabledFlow = tapControlViewModel.isToolbarEnabledFlow.collectAsState(true)
        // The screen's switch takes the content gate as its enabled state and the feature state
        // as its checked state.
        TapControlScreen(
            onBackClicked = { navigateBack() },
            onInfoClicked = { onInstructionsVisibilityChanged(true) },
            showInfo = isToolbarEnabledFlow.value,
            isAcceptEndCallChecked = canFeatureBeUpdatedState.value && isContentAvailableEnabledState.value,
            tapControlViewState = tapControlViewState.value,
            isAcceptStreamCheckChecked = isFeatureEnabledState.value,
            onAcceptEndCallOrAcceptStreamCheckChanged = { acceptEndCallOrAcceptStreamViewModel.onCheckChanged(it) },
            onSelectedSideForConfigurationChanged = onSideSelected,
        )
    }

    /**
     * registerFeatureStates runs before setupDeviceFeatureFragment, so the two view models are
     * linked before the shared setup starts.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        registerFeatureStates()
        setupDeviceFeatureFragment()
    }

    private fun registerFeatureStates() {
        // Hands the switch view model to tapControlViewModel, which can then read its feature
        // states.
        tapControlViewModel.registerFeatureStates(acceptEndCallOrAcceptStreamViewModel)
    }

    companion object {

        /**
         * Labels passed to screenLogger together with the fragment's simple class name.
         */
        const val INFORMATION_BOTTOM_SHEET_LABEL = "DevicesInformationDialog"
        const val TAP_CONTROL_CONFIGURATION_DIALOG_LABEL = "TapControlConfigurationDialog"

        /**
         * Three title/description resource pairs, shown in this order in the instructions sheet.
         */
        private val collapsibleSectionDataList = listOf(
            CollapsibleSectionData(
                titleResId = R.string.tapcontrol_instructions_feature1_title,
                descriptionResId = R.string.tapcontrol_instructions_feature1_description
            ),
            CollapsibleSectionData(
                titleResId = R.string.tapcontrol_instructions_feature2_title,
                descriptionResId = R.string.tapcontrol_instructions_feature2_description
            ),
            CollapsibleSectionData(
                titleResId = R.string.tapcontrol_instructions_feature3_title,
                descriptionResId = R.string.tapcontrol_instructions_feature3_description
            )
        )
    }

}
