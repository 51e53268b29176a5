/*
 * Loads the legacy wearing-time result once, on the injected dispatcher, as soon as the view model
 * is created. It exposes the result as two read-only LiveData streams: a wearing-time metric and
 * the last fitting date text. Both start with empty placeholders, so observers get a value before
 * loading ends.
 */
package app.ixsaria.health.legacyhealth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.ixsaria.domain.models.health.FitnessMetric
import app.ixsaria.domain.models.health.FitnessMetricCategory
import app.ixsaria.domain.usecases.health.GetHealthLegacyWearingTimeUseCase
import app.ixsaria.health.FitnessMetricUI
import app.ixsaria.ui.common.ui.common.TextHolder

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

@HiltViewModel
class LegacyHealthViewModel @Inject constructor(
    getHealthLegacyWearingTimeUseCase: GetHealthLegacyWearingTimeUseCase,
    fetchDataDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Starts as an empty wearing-time metric and is replaced once the use case returns.
     */
    private val _fitnessMetricLD = MutableLiveData(
        FitnessMetricUI(FitnessMetric.Empty(FitnessMetricCategory.WEARING_TIME))
    )

    fun getFitnessMetricLD(): LiveData<FitnessMetricUI> = _fitnessMetricLD

    private val _lastFittingTimeLD = MutableLiveData<TextHolder>(TextHolder.FittingTimeEmpty)

    fun getLastFittingTimeLD(): LiveData<TextHolder> = _lastFittingTimeLD

    init {
        viewModelScope.launch(fetchDataDispatcher) {
            val legacyWearingTimeDomainResult = getHealthLegacyWearingTimeUseCase()
            // postValue is used because this coroutine runs on the fetch dispatcher, which need
            // not be the main thread.
            _fitnessMetricLD.postValue(FitnessMetricUI(FitnessMetric.Common(
                FitnessMetricCategory.WEARING_TIME,
                legacyWearingTimeDomainResult.averageWearingTime,
                null,
                null)))

            // When there is no last fitting date, the empty fitting-time placeholder stays.
            legacyWearingTimeDomainResult.lastFittingDate?.let {
                _lastFittingTimeLD.postValue(TextHolder.FittingTime(it))
            }
        }
    }
}
