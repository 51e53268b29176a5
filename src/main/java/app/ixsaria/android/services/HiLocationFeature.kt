package app.ixsaria.android.services

import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.FunctionalArea
import app.ixsaria.domain.models.HiConnectionState
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.usecases.common.GetAdvancedHiStateUseCase
import app.ixsaria.domain.usecases.hifinder.IsFindMyHearingAidsAndGlobalLocationEnabledUseCase
import app.ixsaria.domain.usecases.location.SaveCurrentHisLocationUseCase
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * The [HiLocationFeature] saves the current location of the hearing aids:
 *
 * - Connection event trigger: whenever a side changes between connected and not connected,
 *   the current location is saved for that side. Connection state updates are debounced by
 *   [hiConnectivityUpdateDebounce].
 * - Explicit trigger: [saveLocation] saves the current location for all connected sides.
 *
 * Nothing is saved while the location feature is disabled.
 *
 * @property getAdvancedHiStateUseCase UseCase to access the current connection state of the hearing aids.
 * @property isFindMyHearingAidsAndGlobalLocationEnabledUseCase UseCase for checking if location enabled
 * @property saveCurrentHisLocationUseCase UseCase for saving the current location of the hearing aids
 * @property logger Logger for debugging
 *
 * @see isFindMyHearingAidsAndGlobalLocationEnabledUseCase for location enable/disable logic
 */
class HiLocationFeature @Inject constructor(
    private val getAdvancedHiStateUseCase: GetAdvancedHiStateUseCase,
    private val isFindMyHearingAidsAndGlobalLocationEnabledUseCase: IsFindMyHearingAidsAndGlobalLocationEnabledUseCase,
    private val saveCurrentHisLocationUseCase: SaveCurrentHisLocationUseCase,
    private val logger: AppLogger
) : HiControlServiceFeature<Unit>() {
    private val advancedHiStateFlow by lazy { getAdvancedHiStateUseCase() }
    private var previousHiConnectionStateMap = emptyMap<HiSide, HiConnectionState>()

    /**
     * Saves the current location for every side whose connection state changed between connected
     * and not connected, as long as the location feature is enabled.
     *
     * @see previousHiConnectionStateMap which stores the previous connection state to detect state changes.
     */
    override val computedFlow = advancedHiStateFlow.combine(
        isFindMyHearingAidsAndGlobalLocationEnabledUseCase()
    ) { currentHiConnectionsState, isLocationServiceEnabled ->
        if (isLocationServiceEnabled) {
            currentHiConnectionsState
        } else {
            // Disabling empties the stored previous map, so after re-enabling, every side that is
            // still connected has no previous state and is saved again.
            mapOf()
        }
    }.debounce(hiConnectivityUpdateDebounce).onEach { currentHiConnectionStateMap ->
        val eventDrivenSideList = mutableListOf<HiSide?>()

        // Only sides present in the current map are compared; a side that drops out of the map is
        // not treated as a change.
        currentHiConnectionStateMap.forEach { (side, newHiConnectionState) ->
            // For an event driven save, only changes between connected and not connected count
            val previousHiConnectionState = previousHiConnectionStateMap[side]
            // On the first emission the previous state is null, so every side that is already
            // connected is saved.
            if (isNowConnected(newHiConnectionState, previousHiConnectionState) || wasConnected(
                    newHiConnectionState, previousHiConnectionState
                )
            ) {
                eventDrivenSideList.add(side)
            }
        }

        // The save use case is skipped when no side changed.
        eventDrivenSideList.filterNotNull().takeIf { it.isNotEmpty() }?.let {
            saveCurrentLocationForSide(it)
        }

        // This must run after the comparison loop so each emission is compared against the one
        // before it.
        previousHiConnectionStateMap = currentHiConnectionStateMap
    }.map { }

    /**
     * Saves the current location for all connected sides if the location feature is enabled.
     */
    suspend fun saveLocation() {
        if (!isFindMyHearingAidsAndGlobalLocationEnabledUseCase().first()) return

        // If no side is connected, the list is empty and is still passed to the save.
        val sideListToSave =
            advancedHiStateFlow.value.filterValues { it is HiConnectionState.Connected }.keys.toList()

        saveCurrentLocationForSide(sideListToSave)
    }

    private fun isNowConnected(
        currentState: HiConnectionState,
        previousState: HiConnectionState?
    ): Boolean = checkNotConnectedAndConnectedCombination(previousState, currentState)

    private fun wasConnected(
        currentState: HiConnectionState,
        previousState: HiConnectionState?
    ): Boolean = checkNotConnectedAndConnectedCombination(currentState, previousState)

    /**
     * True only when the first state is not Connected (null counts) and the second is Connected.
     * isNowConnected passes (previous, current), wasConnected passes (current, previous), so
     * together they detect a change in either direction.
     */
    private fun checkNotConnectedAndConnectedCombination(
        stateToCheckForNotConnected: HiConnectionState?, stateToCheckForConnected: HiConnectionState?
    ): Boolean {
        val isNotConnected = stateToCheckForNotConnected !is HiConnectionState.Connected
        val isConnected = stateToCheckForConnected is HiConnectionState.Connected

        return isNotConnected && isConnected
    }

    /**
     * Saves current location for specified hearing aid side(s).
     *
     * @param hiSideList List of hearing aid sides to save location data for
     */
    private suspend fun saveCurrentLocationForSide(hiSideList: List<HiSide>) {
        logger.d(FunctionalArea.HI_FINDER, "Save device location for $hiSideList")
        saveCurrentHisLocationUseCase(hiSideList)
    }

    companion object {
        /**
         * Within one second, only the last state of a burst is handled. A side that connects and
         * disconnects again inside that window may trigger no save.
         */
        val hiConnectivityUpdateDebounce = 1.seconds
    }
}
