/*
 * Remote control of sound settings for seven features: volume, treble, middle, bass, dynamic,
 * speech focus and noise reduction. Each feature exposes availability, current value and range as
 * StateFlows, plus a suspend setter that returns a HiActionResponse. Program handling adds a list
 * of deletable programs and the fitted base program type. It also exposes whether a new program
 * can be saved, with suspend calls to save, update or replace programs.
 */
package app.ixsaria.domain.repositories

import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.models.HiProgram
import app.ixsaria.domain.models.HiProgramType
import app.ixsaria.domain.models.PropertyRange
import kotlinx.coroutines.flow.StateFlow

interface HiAdvancedRemoteControlRepository {
    // Feature statuses
    val isVolumeAvailableFlow: StateFlow<Boolean>
    val isTrebleAvailableFlow: StateFlow<Boolean>
    val isMiddleAvailableFlow: StateFlow<Boolean>
    val isBassAvailableFlow: StateFlow<Boolean>
    val isDynamicAvailableFlow: StateFlow<Boolean>
    val isSpeechFocusAvailableFlow: StateFlow<Boolean>
    val isNoiseReductionAvailableFlow: StateFlow<Boolean>

    // Feature values
    val volumeValueFlow: StateFlow<Double>
    val trebleValueFlow: StateFlow<Double>
    val middleValueFlow: StateFlow<Double>
    val bassValueFlow: StateFlow<Double>
    val dynamicValueFlow: StateFlow<Double>
    val speechFocusValueFlow: StateFlow<Double>
    val noiseReductionValueFlow: StateFlow<Double>

    // Ranges for every feature
    val volumeRangeFlow: StateFlow<PropertyRange>
    val trebleRangeFlow: StateFlow<PropertyRange>
    val middleRangeFlow: StateFlow<PropertyRange>
    val bassRangeFlow: StateFlow<PropertyRange>
    val dynamicRangeFlow: StateFlow<PropertyRange>
    val noiseReductionRangeFlow: StateFlow<PropertyRange>
    val speechFocusRangeFlow: StateFlow<PropertyRange>

    // Setters for every feature
    suspend fun setVolumeValue(value: Double): HiActionResponse
    /**
     * Takes a Double with no range check here; the matching range flow gives the bounds.
     */
    suspend fun setTrebleValue(value: Double): HiActionResponse
    suspend fun setMiddleValue(value: Double): HiActionResponse
    suspend fun setBassValue(value: Double): HiActionResponse
    suspend fun setDynamicValue(value: Double): HiActionResponse
    suspend fun setSpeechFocusValue(value: Double): HiActionResponse
    suspend fun setNoiseReductionValue(value: Double): HiActionResponse

    // Programs
    fun getDeletablePrograms(): List<HiProgram>
    /**
     * Nullable, so consumers must handle the case where there is no fitted base type.
     */
    val baseHiProgramTypeFlow: StateFlow<HiProgramType.Fitted?>
    val canSaveNewProgramFlow: StateFlow<Boolean>

    /**
     * All three program writes report their outcome through a HiActionResponse.
     */
    suspend fun saveNewProgram(programName: String): HiActionResponse // Create new program
    suspend fun updateProgram(programName: String): HiActionResponse // Update current program
    suspend fun replaceProgram(programToDeleteId: Int, newProgramName: String): HiActionResponse // Delete one program and create new
}
