/*
 * Exposes the health log downloading state from the use case to the UI as LiveData.
 */
package app.ixsaria.health

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.ixsaria.domain.models.HealthLogsDownloadingState
import app.ixsaria.domain.usecases.health.healthdata.ObserveHealthLogsDownloadingStateUseCase
import javax.inject.Inject

class HealthLogsViewModel @Inject constructor(
    observeHealthLogsDownloadingStateUseCase: ObserveHealthLogsDownloadingStateUseCase
) : ViewModel() {
    /**
     * asLiveData collects the use case's flow only while observed, in viewModelScope's context.
     */
    val healthLogsUploadingStateLD: LiveData<HealthLogsDownloadingState> = observeHealthLogsDownloadingStateUseCase.invoke().asLiveData(viewModelScope.coroutineContext)
}
