/*
 * Exposes the current remote-control state as StateFlows, most of them keyed by HiSide so each
 * side can carry its own value, and declares suspend commands that each return a HiActionResponse.
 * The commands return only that response, so a caller sees any new value through the flows. Each
 * range flow sits beside the value flow of the same feature, so a caller can bound a value before
 * passing it to the matching setter.
 */
package app.ixsaria.domain.repositories

import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.models.HiProgram
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.HiState
import app.ixsaria.domain.models.PersistedCustomProgramSlots
import app.ixsaria.domain.models.PropertyRange

import kotlinx.coroutines.flow.StateFlow

interface HiBasicRemoteControlRepository {

    /**
     * Null is a valid state, so collectors must handle the case where no active program is
     * present.
     */
    val activeProgramFlow: StateFlow<HiProgram?>
    val selectableProgramsFlow: StateFlow<List<HiProgram>>
    val programsOnToggleFlow: StateFlow<List<HiProgram>>
    val volumeValueFlow: StateFlow<Map<HiSide, Double>>
    val volumeRangeFlow: StateFlow<Map<HiSide, PropertyRange>>
    val muteStateFlow: StateFlow<Map<HiSide, Boolean>>

    val deviceStatesFlow: StateFlow<Map<HiSide, HiState>>

    /**
     * Boolean availability flags for optional features; each one sits beside the value and range
     * flows of the same feature.
     */
    val isAdvancedRemoteControlAvailableFlow: StateFlow<Boolean>
    val isPersistencyAvailableFlow: StateFlow<Boolean>
    val isTinnitusAvailableFlow: StateFlow<Boolean>
    val tinnitusValueFlow: StateFlow<Double>
    val tinnitusRangeFlow: StateFlow<PropertyRange>
    val crosBalanceValueFlow: StateFlow<Double>
    val crosBalanceRangeFlow: StateFlow<PropertyRange>
    val ambientBalanceValueFlow: StateFlow<Double>
    val ambientBalanceRangeFlow: StateFlow<PropertyRange>
    val persistedCustomProgramSlotsFlow: StateFlow<PersistedCustomProgramSlots?>
    val isCrosBalanceAvailableFlow: StateFlow<Boolean>
    val isAmbientBalanceAvailableFlow: StateFlow<Boolean>

    suspend fun setActiveProgram(program: HiProgram): HiActionResponse
    /**
     * Takes one level per HiSide in a single call, while mute has separate left, right and both
     * setters.
     */
    suspend fun setVolumeValue(levels: Map<HiSide, Double>): HiActionResponse
    suspend fun setMuteStateLeft(isMuted: Boolean): HiActionResponse
    suspend fun setMuteStateRight(isMuted: Boolean): HiActionResponse
    suspend fun setMuteStateBoth(isMuted: Boolean): HiActionResponse
    suspend fun renameProgram(
        program: HiProgram,
        newProgramName: String,
    ): HiActionResponse

    suspend fun setTinnitusValue(value: Double): HiActionResponse
    suspend fun setCrosBalanceValue(value: Double): HiActionResponse
    suspend fun setAmbientBalanceValue(value: Double): HiActionResponse
    suspend fun deleteProgram(program: HiProgram): HiActionResponse
}
