/*
 * Derives the UI flows for an adjust-settings screen from hearing-instrument state. The
 * device-state flow is filtered into modifiedHiStatesFlow, which feeds the connection booleans,
 * the home-modifier tabs and the modifiers' enabled state. The adjust button flow is built only
 * when collected. It first asks whether advanced remote control is allowed for the instrument
 * type, then combines the component's fail reason, its availability and removal progress. The view
 * model also serves as the HiRemovalHandler for removeDeviceUseCase.
 */
package app.ixsaria.android.ui.home.adjust

import androidx.lifecycle.ViewModel
import app.ixsaria.android.compose.common.views.tabs.TabConfiguration
import app.ixsaria.android.compose.model.ButtonState
import app.ixsaria.android.compose.model.HomeTabType
import app.ixsaria.domain.componentmanager.HiComponent
import app.ixsaria.domain.extensions.areAllConnected
import app.ixsaria.domain.extensions.areAllNotConnected
import app.ixsaria.domain.extensions.isAnyConnected
import app.ixsaria.domain.models.HiComponentState
import app.ixsaria.domain.models.HiFailReason
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.HiState
import app.ixsaria.domain.usecases.aggregates.HiBasicRemoteControlAggregateUseCase
import app.ixsaria.domain.usecases.aggregates.HiComponentManagerAggregate
import app.ixsaria.domain.usecases.componentManager.GetComponentStatesUseCase
import app.ixsaria.domain.usecases.remove.RemoveDeviceUseCase
import app.ixsaria.ui.common.ui.common.HiRemovalHandler
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class HiAdjustSettingsViewModel @Inject constructor(
    private val hiBasicRemoteControlAggregateUseCase: HiBasicRemoteControlAggregateUseCase,
    getComponentStatesFlowUseCase: GetComponentStatesUseCase,
    private val componentManagerAggregate: HiComponentManagerAggregate,
    override val removeDeviceUseCase: RemoveDeviceUseCase
) : ViewModel(), HiRemovalHandler {

    private val hiStatesFlow: StateFlow<Map<HiSide, HiState>> =
        hiBasicRemoteControlAggregateUseCase.getDeviceStatesUseCase()

    private val modifiedHiStatesFlow =
        flow {
            // The flags live for one collection of this flow, so each decision depends on the
            // states seen before it; every collector starts with both false.
            var isOneHiNotConnected = false
            var areBothHisNotConnected = false

            // Trace with the service available: all connected emits; one dropping sets
            // isOneHiNotConnected and emits; both then dropping is skipped, so the
            // one-disconnected state stays current. Going straight from all connected to none
            // emits, because isOneHiNotConnected is still false.
            hiStatesFlow.collect { hiState ->
                if (hiBasicRemoteControlAggregateUseCase.isBasicRemoteControlServiceAvailableUseCase()) {

                    when {
                        hiState.areAllConnected -> {
                            isOneHiNotConnected = false
                            areBothHisNotConnected = false
                        }

                        // isOneHiNotConnected is left as it was, which is what lets the check
                        // below spot the one-then-both sequence.
                        hiState.areAllNotConnected -> {
                            areBothHisNotConnected = true
                        }

                        else -> {
                            // Clearing areBothHisNotConnected means a later all-disconnected state
                            // can only be skipped again after this partial state.
                            isOneHiNotConnected = true
                            areBothHisNotConnected = false
                        }
                    }

                    // Skip the update when both devices dropped after one was already disconnected
                    if (isOneHiNotConnected && areBothHisNotConnected) {
                        return@collect
                    }
                } else {
                    // Without the service, the flags are reset and every state passes through.
                    isOneHiNotConnected = false
                    areBothHisNotConnected = false
                }

                emit(hiState)
            }
        }.distinctUntilChanged()

    val areAllPairedHisConnectedFlow: Flow<Boolean> =
        modifiedHiStatesFlow.map { it.areAllConnected }

    val isAnyPairedHiConnectedFlow: Flow<Boolean> =
        modifiedHiStatesFlow.map { it.isAnyConnected() }

    /**
     * Emits again whenever any availability or the filtered state changes; a feature whose
     * availability is false gets no tab.
     */
    val availableHomeModifiersFlow: Flow<List<TabConfiguration<HomeTabType>>> =
        combine(
            hiBasicRemoteControlAggregateUseCase.getTinnitusAvailabilityUseCase(),
            hiBasicRemoteControlAggregateUseCase.getAmbientBalanceAvailabilityUseCase(),
            hiBasicRemoteControlAggregateUseCase.getCrosBalanceAvailabilityUseCase(),
            modifiedHiStatesFlow
        ) { isTinnitusAvailable, isAmbientAvailable, isCrosAvailable, hiState ->
            val features = listOfNotNull(
                HomeTabType.CROS_BALANCE.takeIf { isCrosAvailable }?.let { it to AdjustType.CROS_BALANCE },
                HomeTabType.TINNITUS.takeIf { isTinnitusAvailable }?.let { it to AdjustType.TINNITUS },
                HomeTabType.AMBIENT_BALANCE.takeIf { isAmbientAvailable }?.let { it to AdjustType.AMBIENT_BALANCE }
            )

            // Sorting by HomeTabType ordinal fixes the tab order, whatever order the list above
            // was built in.
            features
                .sortedBy { it.first.ordinal }
                .map { (homeTabType, tabType) ->
                    TabConfiguration(
                        tabIdentifier = homeTabType,
                        nameResId = tabType.buttonResId,
                        optionResId = tabType.optionResId,
                        enabled = when (homeTabType) {
                            // CROS balance needs every paired instrument connected, while the
                            // other tabs need just one.
                            HomeTabType.CROS_BALANCE -> hiState.areAllConnected
                            else -> hiState.isAnyConnected()
                        }
                    )
                }
        }

    /**
     * A missing ADVANCED_REMOTE_CONTROL entry maps to null, which is not STOPPED, so it reads as
     * false.
     */
    private val isAdvancedRemoteControlStoppedFlow: Flow<Boolean> =
        getComponentStatesFlowUseCase()
            .map { it[HiComponent.ADVANCED_REMOTE_CONTROL] }
            .distinctUntilChanged()
            .map { it == HiComponentState.STOPPED }

    /**
     * The state value is ignored; each filtered emission only triggers a fresh call to the use
     * case.
     */
    val areHomeModifiersEnabledFlow: Flow<Boolean> =
        modifiedHiStatesFlow.map {
            hiBasicRemoteControlAggregateUseCase.isAnyNonCrosHiConnectedUseCase()
        }

    /**
     * True only when advanced remote control is available and its component is STOPPED.
     */
    private val isAdvanceRemoteControlAvailableFlow =
        combine(
            hiBasicRemoteControlAggregateUseCase.getAdvancedRemoteControlAvailabilityUseCase(),
            isAdvancedRemoteControlStoppedFlow
        )
        { isAdvAvailable, advancedRemoteControlState ->
            return@combine advancedRemoteControlState && isAdvAvailable
        }

    val adjustButtonStateFlow: Flow<ButtonState> =
        flow {
            // Wrapping in flow defers the suspend check until collection and repeats it for each
            // collector.
            emitAll(createAdjustButtonStateFlow())
        }

    private suspend fun createAdjustButtonStateFlow(): Flow<ButtonState> {
        val isAdvancedRemoteControlAllowedForHiType =
            hiBasicRemoteControlAggregateUseCase.isAdvancedRemoteControlAllowedForHiTypeUseCase()

        // The allowed check runs once per collection, so a later change needs a new collection to
        // take effect.
        return if (isAdvancedRemoteControlAllowedForHiType) {
            val advRemoteControlFailFlow: Flow<HiFailReason?> =
                componentManagerAggregate.getComponentActionEventUseCase()
                    .map { it[HiComponent.ADVANCED_REMOTE_CONTROL] }
                    .distinctUntilChanged()

            // The button is visible but disabled unless there is no fail reason, the feature is
            // available, no removal is running and the CROS/Rx check passes. That last check is a
            // call made on each combined emission, so a change in it alone does not trigger an
            // update.
            combine(
                advRemoteControlFailFlow,
                isAdvanceRemoteControlAvailableFlow,
                areHisBeingRemovedFlow
            )
            { failReason, areAvailable, areAvailableBeingRemoved ->
                ButtonState.Visible(
                    failReason == null && areAvailable &&
                            !areAvailableBeingRemoved && hiBasicRemoteControlAggregateUseCase.isNotCrosGroupOrRxConnectedUseCase()
                )
            }
        } else {
            // When the type does not allow advanced remote control, the button stays hidden for
            // the whole collection.
            flowOf(ButtonState.Hidden)
        }
    }
}
