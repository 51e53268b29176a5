/*
 * Hosts the program-adjustment screen in Compose. It shows a spinner until at least one adjustable
 * modifier or the equalization is available and the minimum spinner time has passed, then shows
 * property controls, equalization items, an information sheet, an equalizer sheet and error
 * snackbars. User input arrives as AdjustProgramActions and is routed by type through
 * handleActions to the equalizer, information or button handlers. These handlers toggle sheet
 * state, forward values to view models or navigate. Update errors from every modifier view model
 * and the equalization view model are turned into string resources and shown as auto-dismissing
 * snackbars while the lifecycle is at least STARTED.
 */
package app.ixsaria.android.ui.home.adjustprogram

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.ixsaria.android.R
import app.ixsaria.android.common.R as CommonR
import app.ixsaria.android.compose.common.layouts.BoxWithSnackbar
import app.ixsaria.android.compose.common.views.bottomsheet.DynamicBottomSheet
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.adjustprogram.AdjustProgramActions
import app.ixsaria.android.compose.ui.adjustprogram.AdjustProgramButtonActions
import app.ixsaria.android.compose.ui.adjustprogram.AdjustProgramEqualizationActions
import app.ixsaria.android.compose.ui.adjustprogram.AdjustProgramEqualizationItem
import app.ixsaria.android.compose.ui.adjustprogram.AdjustProgramInformationActions
import app.ixsaria.android.compose.ui.adjustprogram.AdjustProgramProperty
import app.ixsaria.android.compose.ui.adjustprogram.AdjustProgramScreen
import app.ixsaria.android.compose.ui.adjustprogram.EqualizerItem
import app.ixsaria.android.compose.ui.adjustprogram.EqualizerItemType
import app.ixsaria.android.compose.ui.commonscreens.FullscreenSpinnerScreen
import app.ixsaria.android.ui.home.common.AdjustProgramExternalActionViewModel
import app.ixsaria.data.utils.empty
import app.ixsaria.domain.logger.ScreenLogger
import app.ixsaria.ui.common.compose.ui.commonscreens.snackbar.SnackbarConfiguration
import app.ixsaria.ui.common.compose.ui.commonscreens.snackbar.SnackbarType
import app.ixsaria.ui.common.extensions.navigate
import app.ixsaria.ui.common.extensions.navigateBack
import app.ixsaria.ui.common.extensions.withPrefix
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager
import app.ixsaria.ui.common.ui.common.connection.HiManagerModeViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AdjustProgramFragment : Hilt_AdjustProgramFragment() {

    @Inject
    lateinit var hiManagerModeViewModelFactory: HiManagerModeViewModel.Factory

    @Inject
    lateinit var onBackPressedManager: OnBackPressedManager

    @Inject
    lateinit var screenLogger: ScreenLogger

    /**
     * Supplies the title, the save and update flags, the user-adjusted flag and the save
     * navigation events used by the screen and the button handler.
     */
    internal val adjustProgramViewModel by viewModels<AdjustProgramViewModel>()

    /**
     * Scoped to the R.id.nav_graph_equalization back stack entry, so the same instance is shared
     * by every destination in that graph. The graph must be on the back stack when this property
     * is first read.
     */
    private val equalizationViewModel by hiltNavGraphViewModels<EqualizationViewModel>(
        R.id.nav_graph_equalization
    )

    /**
     * Read only when building dialogHandler.
     */
    private val externalChangesViewModel by viewModels<AdjustProgramExternalActionViewModel>()

    private val volumeViewModel by viewModels<VolumeViewModel>()

    private val noiseReductionViewModel by viewModels<NoiseReductionViewModel>()

    private val speechFocusViewModel by viewModels<SpeechFocusViewModel>()

    private val dynamicViewModel by viewModels<DynamicViewModel>()

    // HiManagerModeViewModel scoped to this Fragment, created through its assisted factory: the
    // advanced remote control mode while the screen is shown, the common mode after it.
    private val hiManagerModeViewModel: HiManagerModeViewModel by viewModels(
        factoryProducer = { AssistedViewModelFactory(this) }
    )

    // To be used in Composable functions
    private val adjustProgramModifierList: List<AdjustProgramModifierViewModel> by lazy {
        // This order sets the order of properties on screen, because adjustProgramProperties maps
        // this list as it stands. Being lazy, the view models are first resolved when composition
        // or onViewCreated first reads the list.
        listOf(volumeViewModel, noiseReductionViewModel, speechFocusViewModel, dynamicViewModel)
    }

    @Composable
    override fun ComposeContent() {
        // True if any of the four modifiers or the equalization reports availability. For example,
        // volume false, noise reduction true and the rest false gives true. Every flow is
        // collected on each composition in a fixed list order, which keeps the composable call
        // order stable.
        val areAnyModifierAvailable = (
            adjustProgramModifierList.map {
                it.isAvailableTriggeredFlow.collectAsState(
                    initial = false
                ).value
            } + equalizationViewModel.isAvailableTriggeredFlow.collectAsState(
                initial = false
            ).value
            ).any { it }

        val showMinimumSpinnerTime =
            adjustProgramViewModel.isMinimumSpinnerTimePassedFlow.collectAsState(
                initial = false
            ).value
        // Both conditions are required: availability with the minimum time not yet passed still
        // shows the spinner.
        if (areAnyModifierAvailable && showMinimumSpinnerTime) {
            AppTheme(appThemeSurfaceType = AppThemeSurfaceType.SMOKED) {
                AdjustProgramView()
            }
        } else {
            // AdjustProgramView leaves composition here, so its remembered state and launched
            // effects are dropped until it returns.
            FullscreenSpinnerScreen(descriptionText = CommonR.string.eadjust_load_wait_title)
        }
    }

    @Composable
    private fun AdjustProgramView() {
        // Equalization errors and update errors are held apart so that one shows inside the
        // equalizer sheet and the other on the main screen.
        var updateErrorConfiguration: SnackbarConfiguration?
        by remember { mutableStateOf(null) }
        var equalizationErrorConfiguration: SnackbarConfiguration?
        by remember { mutableStateOf(null) }

        // repeatOnLifecycle stops collecting when the Fragment drops below STARTED and restarts
        // when it returns. LaunchedEffect(Unit) starts this loop once per entry into composition.
        LaunchedEffect(Unit) {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeEqualizationSnackbarMessage { message ->
                    equalizationErrorConfiguration = SnackbarConfiguration.AutoDismissibleSnackbarConfiguration(SnackbarType.Error, message)
                }
            }
        }
        LaunchedEffect(Unit) {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeSnackbarMessage { message ->
                    updateErrorConfiguration = SnackbarConfiguration.AutoDismissibleSnackbarConfiguration(SnackbarType.Error, message)
                }
            }
        }

        // Read fresh on each recomposition. The actions lambda below is rebuilt each time too, so
        // the button handler gets the value current at the last recomposition.
        var user = adjustProgramViewModel.getWasProgramAdjustedByUserFlow().collectAsState(
            initial =
            false
        ).value

        // Plain remember, so sheet visibility is not restored after the composition is recreated.
        var isInformationBottomSheetShown by remember { mutableStateOf(false) }

        var isEqualizerBottomSheetShown by remember { mutableStateOf(false) }

        val onInfoBottomSheetStateChanged =
            { showInformation: Boolean -> isInformationBottomSheetShown = showInformation }

        val onEqualizerBottomSheetStateChanged =
            { showInformation: Boolean -> isEqualizerBottomSheetShown = showInformation }

        // Marks the program as changed by the user, which feeds the user-adjusted flow collected
        // above.
        val onEqualizerValueChangedByUser = { adjustProgramViewModel.onProgramAdjustedByUser() }

        // handleActions suspends, so each action runs in its own coroutine on this
        // composition-bound scope. That coroutine is cancelled if AdjustProgramView leaves
        // composition.
        val coroutine = rememberCoroutineScope()

        // Typed for the base AdjustProgramActions. Function parameters are contravariant, so the
        // same lambda can be passed where only the information or equalization subtypes are
        // expected.
        val actions: (AdjustProgramActions) -> Unit = {
            coroutine.launch {
                handleActions(
                    actions = it,
                    onEqualizerBottomSheetStateChanged = onEqualizerBottomSheetStateChanged,
                    onInfoBottomSheetStateChanged = onInfoBottomSheetStateChanged,
                    onEqualizerValueChangedByUser = onEqualizerValueChangedByUser,
                    hasUserMadeAnyChange = user
                )
            }
        }

        ProgramInstructionsBottomSheet(
            show = isInformationBottomSheetShown,
            handleInformationActions = actions
        )

        // Dismissing the in-sheet snackbar clears only the equalization error.
        ProgramEqualizationBottomSheet(
            show = isEqualizerBottomSheetShown,
            errorConfiguration = equalizationErrorConfiguration,
            goToBackSoftKey = {
                equalizationErrorConfiguration = null
            },
            handleEqualizerBottomSheetActions = actions
        )

        // While the equalizer sheet is open the main snackbar gets null. The update error stays
        // stored and shows again once the sheet closes, unless it was dismissed.
        AdjustProgramScreenContent(
            handleAdjustProgramScreenActions = actions,
            errorConfiguration = if (isEqualizerBottomSheetShown) null else updateErrorConfiguration,
            hasUserMadeAnyChange = user,
            goToBackSoftKey = {
                updateErrorConfiguration = null
            },
            onProgramAdjustedByUser = { adjustProgramViewModel.onProgramAdjustedByUser() }
        )
    }

    @Composable
    private fun AdjustProgramScreenContent(
        handleAdjustProgramScreenActions:
            (actions: AdjustProgramActions) -> Unit,
        errorConfiguration: SnackbarConfiguration?,
        hasUserMadeAnyChange: Boolean,
        goToBackSoftKey: () -> Unit,
        onProgramAdjustedByUser: () -> Unit
    ) {
        // Enables the update button, while canSaveAsNewFlow below both shows it and gates saving.
        // For example, a user change with canSaveAsNew false leaves save disabled and update
        // hidden.
        val allModifiersUpdatedSuccessfully = adjustProgramViewModel.hasUpdateButtonProgramFlow
            .collectAsState(initial = false).value
        val programHasAllModifiers = adjustProgramViewModel.canSaveAsNewFlow
            .collectAsState(initial = false).value
        val programName = adjustProgramViewModel.titleFlow
            .collectAsState(initial = String.empty()).value

        BoxWithSnackbar(
            configuration = errorConfiguration,
            onDismiss = goToBackSoftKey
        ) {
            // requireContext throws if the Fragment is detached while this composes.
            val appName = requireContext().getString(
                CommonR.string.remotecontrol_eadjust_title_android
            )

            AdjustProgramScreen(
                toolbarTitle = programName.withPrefix(appName),
                adjustProgramEqualizationItems = adjustProgramEqualizationItems(onProgramAdjustedByUser),
                adjustProgramPropertyList = adjustProgramProperties(onProgramAdjustedByUser),
                updateEnabled = allModifiersUpdatedSuccessfully,
                showUpdateButton = programHasAllModifiers,
                saveEnabled = hasUserMadeAnyChange && programHasAllModifiers,
                actions = handleAdjustProgramScreenActions
            )
        }
    }

    @Composable
    private fun ProgramInstructionsBottomSheet(
        show: Boolean,
        handleInformationActions: (actions: AdjustProgramInformationActions) -> Unit
    ) {
        // The sheet is composed only while show is true. Both dismissing it and the in-sheet close
        // send CloseInformation, which clears the flag through handleInfoActions.
        if (show) {
            DynamicBottomSheet(
                onDismiss = {
                    handleInformationActions(AdjustProgramInformationActions.CloseInformation)
                }
            ) {
                AdjustProgramInstructionsLambda {
                    handleInformationActions(AdjustProgramInformationActions.CloseInformation)
                }
            }
        }
    }

    @Composable
    private fun ProgramEqualizationBottomSheet(
        show: Boolean,
        errorConfiguration: SnackbarConfiguration?,
        goToBackSoftKey: () -> Unit,
        handleEqualizerBottomSheetActions: (actions: AdjustProgramEqualizationActions) -> Unit
    ) {
        if (show) {
            // The three bands are collected only while the sheet is shown. Each one starts from a
            // default EqualizerItem of its type until its flow emits.
            val bassUiState =
                equalizationViewModel.bassEqualizerItemFlow.collectAsState(
                    EqualizerItem(EqualizerItemType.Bass)
                ).value
            val midUiState =
                equalizationViewModel.middleEqualizerItemFlow.collectAsState(
                    EqualizerItem(EqualizerItemType.Middle)
                ).value
            val trebleUiState =
                equalizationViewModel.trebleEqualizerItemFlow.collectAsState(
                    EqualizerItem(EqualizerItemType.Treble)
                ).value

            DynamicBottomSheet(
                onDismiss = {
                    handleEqualizerBottomSheetActions(AdjustProgramEqualizationActions.CloseEqualization)
                }
            ) {
                // The equalization error is handed into the sheet so it appears above the sheet
                // content rather than behind it.
                ProgramEqualizationBottomSheetSnackbar(
                    errorConfiguration, goToBackSoftKey,
                    bassUiState, midUiState, trebleUiState, handleEqualizerBottomSheetActions
                )
            }
        }
    }

    /**
     * Every emission, whatever its value, becomes the same generic update error message. The call
     * suspends until the collecting coroutine is cancelled.
     */
    internal suspend fun observeEqualizationSnackbarMessage(onMessageEmitted: (message: String) -> Unit) {
        equalizationViewModel.onErrorUpdatingSingleFrequencyFlow.collect {
            onMessageEmitted(
                getString(CommonR.string.connectedassistant_adjustprogram_update_error_android)
            )
        }
    }

    /**
     * All error flows are merged into one, so an emission from any of them shows a snackbar. For
     * example, a volume update failure emits, is mapped to the resource id, and getString turns
     * that id into the message passed on.
     */
    internal suspend fun observeSnackbarMessage(onMessageEmitted: (message: String) -> Unit) {
        (getUpdateErrorFlows() + getPartialUpdateErrorFlows()).merge().collect {
            onMessageEmitted(
                getString(it)
            )
        }
    }

    /**
     * Being a getter, it builds a new handler on each read. It is only read in onViewCreated.
     */
    private val dialogHandler: AdjustProgramDialogHandler
        get() =
            AdjustProgramDialogHandler(
                fragment = this,
                adjustProgramViewModel = adjustProgramViewModel,
                backPressedManager = onBackPressedManager,
                externalChangesViewModel = externalChangesViewModel
            )

    /**
     * Any failed equalization update also raises the generic error on the main screen.
     */
    private fun getPartialUpdateErrorFlows(): Flow<Int> {
        return equalizationViewModel.onErrorUpdatingAnyFlow
            .map {
                CommonR.string.connectedassistant_adjustprogram_update_error_android // A more specific error messages on EQ is shown as a sheet
            }
    }

    /**
     * Five flows result: the four modifiers' updateErrorFlow plus onErrorUpdatingAllFlow. Each is
     * mapped to the same resource id, so after merging the source no longer matters.
     */
    private fun getUpdateErrorFlows(): List<Flow<Int>> {
        return (listOf(volumeViewModel, noiseReductionViewModel, speechFocusViewModel, dynamicViewModel)
            .map { it.updateErrorFlow } +
            equalizationViewModel.onErrorUpdatingAllFlow).map {
                it.map {
                    CommonR.string.connectedassistant_adjustprogram_update_error_android
                }
            }
    }

    /**
     * Dispatches by action subtype. An action matching none of the three branches does nothing
     * here. hasUserMadeAnyChange is passed on only to button handling.
     */
    internal suspend fun handleActions(
        actions: AdjustProgramActions,
        onEqualizerValueChangedByUser: () -> Unit,
        onEqualizerBottomSheetStateChanged: (Boolean) -> Unit,
        onInfoBottomSheetStateChanged: (Boolean) -> Unit,
        hasUserMadeAnyChange: Boolean
    ) {
        when (actions) {
            is AdjustProgramEqualizationActions -> {
                handleEqualizerBottomSheetActions(
                    actions = actions,
                    onEqualizerBottomSheetStateChanged = onEqualizerBottomSheetStateChanged,
                    onEqualizerValueChangedByUser = onEqualizerValueChangedByUser
                )
            }

            is AdjustProgramInformationActions -> {
                handleInfoActions(
                    actions = actions,
                    onInfoBottomSheetStateChanged = onInfoBottomSheetStateChanged
                )
            }

            is AdjustProgramButtonActions -> handleButtonActions(
                actions = actions,
                hasUserMadeAnyChange = hasUserMadeAnyChange
            )
        }
    }

    private suspend fun handleButtonActions(
        actions: AdjustProgramButtonActions,
        hasUserMadeAnyChange: Boolean
    ) {
        when (actions) {
            AdjustProgramButtonActions.Save -> {
                // The view model decides the navigation event. Only SAVE_AS_NEW is handled here,
                // by opening the save screen in SaveAsNew mode. Every other event is handed back
                // to the view model.
                when (val event = adjustProgramViewModel.getSaveNavigationEvent()) {
                    AdjustProgramViewModel.NavigationEvent.SAVE_AS_NEW -> {
                        navigate(
                            AdjustProgramFragmentDirections
                                .actionAdjustProgramFragmentToSaveProgramContentFragment(
                                    actionType = SaveProgramContentActionType.SaveAsNew
                                )
                        )
                    }

                    else -> {
                        adjustProgramViewModel.handleSaveNavigationEvent(event)
                    }
                }
            }

            AdjustProgramButtonActions.Update -> {
                // The view model is notified first, then the save screen opens in Update mode.
                adjustProgramViewModel.onUpdateProgram()

                navigate(
                    AdjustProgramFragmentDirections
                        .actionAdjustProgramFragmentToSaveProgramContentFragment(
                            actionType = SaveProgramContentActionType.Update
                        )
                )
            }

            AdjustProgramButtonActions.Close -> {
                // With unsaved user changes the view model is asked for confirmation instead of
                // leaving. Without changes the Fragment navigates straight back.
                if (hasUserMadeAnyChange) {
                    adjustProgramViewModel.requestUserConfirmationBeforeClosing()
                } else {
                    navigateBack()
                }
            }
        }
    }

    private fun handleEqualizerBottomSheetActions(
        actions: AdjustProgramEqualizationActions,
        onEqualizerBottomSheetStateChanged: (Boolean) -> Unit,
        onEqualizerValueChangedByUser: () -> Unit
    ) {
        // Value changes go to the view model. Show and close only flip the sheet visibility flag
        // held in AdjustProgramView.
        when (actions) {
            is AdjustProgramEqualizationActions.EqualizationValueChangedActions -> {
                handleEqualizationActions(actions, onEqualizerValueChangedByUser)
            }

            AdjustProgramEqualizationActions.ShowEqualization -> {
                onEqualizerBottomSheetStateChanged(true)
            }

            AdjustProgramEqualizationActions.CloseEqualization -> {
                onEqualizerBottomSheetStateChanged(false)
            }
        }
    }

    private fun handleEqualizationActions(
        actions: AdjustProgramEqualizationActions.EqualizationValueChangedActions,
        onEqualizerValueChangedByUser: () -> Unit
    ) {
        // Each band's new value goes to its own setter. Whichever band changed, the program is
        // then marked as user-adjusted. For example, BassNewValue calls onBassChanged with its
        // value and then the callback.
        when (actions) {
            is AdjustProgramEqualizationActions.EqualizationValueChangedActions.BassNewValue -> {
                equalizationViewModel.onBassChanged(actions.value)
            }

            is AdjustProgramEqualizationActions.EqualizationValueChangedActions.MiddleNewValue -> {
                equalizationViewModel.onMiddleChanged(actions.value)
            }

            is AdjustProgramEqualizationActions.EqualizationValueChangedActions.TrebleNewValue -> {
                equalizationViewModel.onTrebleChanged(actions.value)
            }
        }

        onEqualizerValueChangedByUser()
    }

    private fun handleInfoActions(
        actions: AdjustProgramInformationActions,
        onInfoBottomSheetStateChanged: (Boolean) -> Unit
    ) {
        when (actions) {
            AdjustProgramInformationActions.CloseInformation -> {
                onInfoBottomSheetStateChanged(false)
            }

            // Only opening the sheet is logged, using the label below and this Fragment's simple
            // class name. Closing is not logged.
            AdjustProgramInformationActions.ShowInformation -> {
                onInfoBottomSheetStateChanged(true)
                screenLogger.logScreen(
                    INFORMATION_BOTTOM_SHEET_LABEL,
                    this@AdjustProgramFragment::class.java.simpleName
                )
            }
        }
    }

    @Composable
    private fun adjustProgramEqualizationItems(onEqualizerValueChangedByUser: () -> Unit): List<AdjustProgramEqualizationItem> {
        // While equalization is unavailable the list flow is not collected at all. Collection
        // starts on the recomposition where availability turns true.
        val isEqualizationAvailable = equalizationViewModel.isAvailableTriggeredFlow.collectAsState(false).value

        return if (!isEqualizationAvailable) {
            emptyList()
        } else {
            equalizationViewModel.equalizationListFlow
                .collectAsState(emptyList()).value
                .map { equalizationWrapper ->
                    AdjustProgramEqualizationItem(
                        equalizationWrapper = equalizationWrapper
                    ) { equalization ->
                        equalizationViewModel.onEqualizationClicked(equalization)
                        // Selecting an equalization entry also counts as a user adjustment.
                        onEqualizerValueChangedByUser()
                    }
                }
        }
    }

    @Composable
    private fun adjustProgramProperties(onValueChangedByUser: () -> Unit): List<AdjustProgramProperty> = adjustProgramModifierList
        .mapNotNull outerLoop@{ modifier ->
            val available = modifier.isAvailableTriggeredFlow.collectAsState(initial = false).value
            if (!available) return@outerLoop null

            AdjustProgramProperty(
                adjustProgramModifierType = modifier.adjustProgramModifierType,
                state = modifier.uiStateFlow.collectAsState(initial = null).value
            ) {
                modifier.onValueChanged(it.toDouble())
                onValueChangedByUser()
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs each time the view is created, including when the Fragment returns from the back
        // stack with a new view.
        hiManagerModeViewModel.init()

        // Dialog observation starts once the view exists, using a handler built with the view
        // models above.
        dialogHandler.observeIfDialogNeedsToBeShown()
    }

    companion object {
        /**
         * Screen name logged when the information sheet is opened.
         */
        const val INFORMATION_BOTTOM_SHEET_LABEL = "Advanced Remote Control Information"
    }
}
