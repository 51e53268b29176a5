/*
 * Backs a debug screen for health data by exposing two repository flags as flows, writing each
 * toggle back to the repository, and holding a Compose state map of per-metric offsets. The map
 * starts with every metric at 0 and is only reloaded by refreshOffsets, while updateOffset stores
 * a value without touching the map, so a refresh is needed to show it.
 */
package app.ixsaria.android.ui.support.debugmenu.healthdataupload

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ixsaria.domain.models.health.FitnessMetricKind
import app.ixsaria.domain.repositories.health.HealthPreferencesRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class DebugHealthDataUploadViewModel @Inject constructor(
    private val healthPreferencesRepository: HealthPreferencesRepository,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Sorting by enum name fixes the iteration order of both offset maps, so metrics appear
     * alphabetically.
     */
    private val sortedFitnessMetrics =
        FitnessMetricKind.entries.sortedBy { fitnessMetric -> fitnessMetric.name }

    val migrationFlow =
        healthPreferencesRepository.isMigratedToFitnessMetricsOffsets().valueFlow

    val saveLogsFlow =
        healthPreferencesRepository.isAllowedLogHealthRecordsUpload().valueFlow

    val offsetMapState: MutableState<Map<FitnessMetricKind, Int>> = mutableStateOf(getInitOffsetMap())

    fun refreshOffsets() {
        // Offsets are read one metric at a time through suspend calls, all on ioDispatcher.
        viewModelScope.launch(ioDispatcher) {
            offsetMapState.value = getOffsetsMap()
        }
    }

    fun changeMigration(isMigrated: Boolean) {
        viewModelScope.launch {
            healthPreferencesRepository.isMigratedToFitnessMetricsOffsets().setValue(isMigrated)
        }
    }

    fun changeLogWritePermissions(isSaveDebugDataAllowed: Boolean) {
        viewModelScope.launch {
            healthPreferencesRepository.isAllowedLogHealthRecordsUpload().setValue(isSaveDebugDataAllowed)
        }
    }

    fun updateOffset(
        metricKind: FitnessMetricKind,
        offsetString: String,
    ) {
        viewModelScope.launch(ioDispatcher) {
            // Input such as "12a" or "" parses to null and is ignored, while "-5" is stored as -5.
            offsetString.toIntOrNull()?.let { offset ->
                healthPreferencesRepository.putFitnessMetricOffset(metricKind, offset)
            }
        }
    }

    private suspend fun getOffsetsMap(): Map<FitnessMetricKind, Int> = sortedFitnessMetrics.associateWith { metricKind ->
        healthPreferencesRepository.getFitnessMetricOffset(metricKind)
    }

    /**
     * Zeros let every metric appear before the first refresh fills in stored values.
     */
    private fun getInitOffsetMap(): Map<FitnessMetricKind, Int> = sortedFitnessMetrics.associateWith { 0 }
}
