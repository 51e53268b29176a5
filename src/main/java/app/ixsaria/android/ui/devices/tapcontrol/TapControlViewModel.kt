/*
 * Turns the state of two tap control features, double tap action and tap sensitivity, into flows
 * the UI observes: enabled flags, the section's view state, per-side cards, per-side configuration
 * data and error messages. Both features are initialised with this view model's scope and IO
 * dispatcher first, and most of the other flows are built from their availability, string resource
 * and status maps keyed by HiSide. The loading and updating flags also cover any extra feature
 * states passed to registerFeatureStates. That call must come before the first read of any flow
 * built on those flags. Each configuration change runs as a coroutine in viewModelScope on the IO
 * dispatcher.
 */
package app.ixsaria.android.ui.devices.tapcontrol

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ixsaria.android.common.R
import app.ixsaria.android.compose.ui.devices.tapcontrol.TapControlCardData
import app.ixsaria.android.compose.ui.devices.tapcontrol.TapControlConfigurationData
import app.ixsaria.android.compose.ui.devices.tapcontrol.TapControlViewState
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.configuration.DoubleTapActionStatus
import app.ixsaria.domain.models.configuration.TapSensitivityStatus
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Hilt supplies the two feature objects and the dispatcher that is used for feature initialisation
 * and for every launched update.
 */
@HiltViewModel
class TapControlViewModel @Inject
constructor(
    internal val doubleTapAction: DoubleTapAction,
    internal val tapSensitivity: TapSensitivity,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    // Initialisers run in declaration order, so both features are initialised before the eager
    // flows further down read their flows.
    init {
        doubleTapAction.init(viewModelScope, ioDispatcher)
        tapSensitivity.init(viewModelScope, ioDispatcher)
    }

    // This is true exactly when no registered feature is loading or updating, because
    // isContentEnabledFlow already requires both flags to be false.
    val isToolbarEnabledFlow: Flow<Boolean> by lazy {
        combine(
            isContentEnabledFlow,
            isLoadingFlow
        ) { isContentEnabled, isLoading -> isContentEnabled && !isLoading }
    }

    // Only the lazy loading and updating flows read this. Reading it before registerFeatureStates
    // throws UninitializedPropertyAccessException. Once a lazy flow has been built, calling
    // registerFeatureStates again does not change it.
    private lateinit var tapControlFeatureStates: Set<TapControlFeatureState>

    /** Registers the given feature states together with the double tap action and tap sensitivity states. */
    fun registerFeatureStates(vararg featureStates: TapControlFeatureState) {
        // The two built-in features are always added. Set semantics drop duplicates, so passing
        // doubleTapAction again still gives two members, not three.
        tapControlFeatureStates = setOf(*featureStates, doubleTapAction, tapSensitivity)
    }

    private val isUpdateInProgressFlow: Flow<Boolean> by lazy {
        // The set always holds at least the two features, so the list is never empty. For example,
        // flags [false, true] give true. distinctUntilChanged drops repeated values.
        combine(tapControlFeatureStates.map(TapControlFeatureState::isUpdateInProgressFlow)) {
            it.any { isUpdateInProgress -> isUpdateInProgress }
        }
            .distinctUntilChanged()
    }

    private val isLoadingFlow: Flow<Boolean> by lazy {
        combine(tapControlFeatureStates.map(TapControlFeatureState::isLoadingFlow)) {
            it.any { isLoading -> isLoading }
        }
            .distinctUntilChanged()
    }

    // For example, updating=false and loading=true give false, so the content stays disabled until
    // every feature has finished loading.
    val isContentEnabledFlow: Flow<Boolean> by lazy {
        combine(
            isUpdateInProgressFlow,
            isLoadingFlow
        ) { isUpdateInProgress, isLoading -> !isUpdateInProgress && !isLoading }
            .distinctUntilChanged()
    }

    // This is eager because it needs only the two built-in features. For example, double tap
    // {LEFT=false, RIGHT=true} with all sensitivity false gives true.
    private val isTapControlSectionAvailableFlow: Flow<Boolean> =
        combine(
            doubleTapAction.isFeatureAvailableFlow.map { it.values.any { isAvailable -> isAvailable } },
            tapSensitivity.isFeatureAvailableFlow.map { it.values.any { isAvailable -> isAvailable } }
        ) { isDoubleTapActionAvailable, isTapSensitivityAvailable ->
            isDoubleTapActionAvailable || isTapSensitivityAvailable
        }

    // This is lazy because isContentEnabledFlow depends on the registered feature states.
    val tapControlViewStateFlow: Flow<TapControlViewState> by lazy {
        combine(
            isContentEnabledFlow,
            isTapControlSectionAvailableFlow,
            tapControlCardDataFlow(HiSide.LEFT),
            tapControlCardDataFlow(HiSide.RIGHT)
        ) { isConnected, isAvailable, leftData, rightData ->
            // isConnected receives isContentEnabledFlow, so the cards are also disabled while any
            // feature is loading or updating; without a feature the section is hidden.
            TapControlViewStateCombiner()(isConnected, isAvailable, leftData, rightData)
        }
    }

    // A side missing from a map yields null for that field.
    // A side with neither feature available gets no card.
    private fun tapControlCardDataFlow(side: HiSide): Flow<TapControlCardData?> =
        combine(
            doubleTapAction.stringResIdFlow.map { it[side] },
            doubleTapAction.isFeatureAvailableFlow.map { it[side] == true },
            tapSensitivity.stringResIdFlow.map { it[side] },
            tapSensitivity.isFeatureAvailableFlow.map { it[side] == true }
        ) { doubleTapActionText, isDoubleTapActionAvailable, tapSensitivityText, isTapSensitivityAvailable ->
            TapControlCardDataCombiner(side)(
                doubleTapActionText,
                isDoubleTapActionAvailable,
                tapSensitivityText,
                isTapSensitivityAvailable
            )
        }.distinctUntilChanged()

    // Both the left and right configuration flows read these two status maps.
    private val doubleTapActionMapFlow: Flow<Map<HiSide, DoubleTapActionStatus?>> =
        doubleTapAction.tapControlFeatureStatusToSideMapFlow
    private val tapSensitivityMapFlow: Flow<Map<HiSide, TapSensitivityStatus?>> =
        tapSensitivity.tapControlFeatureStatusToSideMapFlow

    // Each read of the getter builds a new flow. flattenMerge collects both error flows
    // concurrently and passes on values in the order they arrive.
    @OptIn(FlowPreview::class)
    val errorMessageFlow: Flow<Int?>
        get() = TapErrorMessageFlow(
            listOf(
                doubleTapAction.errorMessageFlow,
                tapSensitivity.errorMessageFlow
            ).asFlow().flattenMerge()
        )

    // A new configuration object with new callbacks is emitted whenever either map changes. A side
    // missing from a map gives a null status.
    val leftTapControlConfigurationData: Flow<TapControlConfigurationData?> =
        doubleTapActionMapFlow.combine(tapSensitivityMapFlow) { doubleTapMap, sensitivityMap ->
            TapControlConfigurationData(
                configurableHiSideName = R.string.tapcontrol_configuration_left_title,
                doubleTapActionStatus = doubleTapMap[HiSide.LEFT],
                tapSensitivityStatus = sensitivityMap[HiSide.LEFT],
                doubleTapActionChanged = { newDoubleTapAction: DoubleTapActionStatus ->
                    viewModelScope.launch(ioDispatcher) {
                        // Each change starts its own coroutine. The update receives this view
                        // model and the chosen action, and it is cancelled when viewModelScope
                        // ends.
                        LeftDoubleTapActionUpdate(this@TapControlViewModel, newDoubleTapAction)()
                    }
                },
                onTapSensitivityChanged = { newTapSensitivity: Float ->
                    viewModelScope.launch(ioDispatcher) {
                        // The slider value is passed unchanged as a Float, with no range check
                        // here.
                        LeftTapSensitivityUpdate(newTapSensitivity, this@TapControlViewModel)()
                    }
                }
            )
        }

    // This mirrors the left configuration, reading the RIGHT entries and using the right title
    // resource.
    val rightTapControlConfigurationData: Flow<TapControlConfigurationData?> =
        doubleTapActionMapFlow.combine(tapSensitivityMapFlow) { doubleTapMap, sensitivityMap ->
            TapControlConfigurationData(
                configurableHiSideName = R.string.tapcontrol_configuration_right_title,
                doubleTapActionStatus = doubleTapMap[HiSide.RIGHT],
                tapSensitivityStatus = sensitivityMap[HiSide.RIGHT],
                doubleTapActionChanged = { newDoubleTapAction: DoubleTapActionStatus ->
                    viewModelScope.launch(ioDispatcher) {
                        RightDoubleTapActionUpdate(this@TapControlViewModel, newDoubleTapAction)()
                    }
                },
                onTapSensitivityChanged = { newTapSensitivity: Float ->
                    viewModelScope.launch(ioDispatcher) {
                        RightTapSensitivityUpdate(newTapSensitivity, this@TapControlViewModel)()
                    }
                }
            )
        }
}
