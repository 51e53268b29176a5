/*
 * Deletes the health profile through a use case on the injected IO dispatcher and reports the
 * outcome to the view as one-shot events. The view feeds connectivity into
 * updateInternetConnectivityLD, and the init observer turns each value into a no-internet dialog
 * event or a delete request. deleteHealthPersonalData can also be called directly, and both paths
 * share deleteJob so requests do not overlap.
 */
package app.ixsaria.health.profile.personaldetailsdelete

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.health.DeleteHealthProfileUseCase
import app.ixsaria.ui.common.utils.ClickLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * [ViewModel] to delete health profile
 */
class HealthPersonalDetailsDataDeletingViewModel @Inject constructor(
    private val deleteHealthProfileUseCase: DeleteHealthProfileUseCase,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    private val isInternetOnLD = MutableLiveData<Boolean>()
    val showNoInternetDialogLE = ClickLiveEvent()
    val showServerErrorDialogLE = ClickLiveEvent()
    val deleteSuccessEventLE = ClickLiveEvent()
    private var deleteJob: Job? = null

    init {
        // A true value starts a delete request unless one is still running. A false value only
        // shows the dialog.
        isInternetOnLD.observeForever { isInternetOn ->
            if (isInternetOn.not()) {
                showNoInternetDialogLE.fireEvent()
            } else {
                deleteHealthPersonalData()
            }
        }
    }

    /**
     * Delete health profile on server
     */
    fun deleteHealthPersonalData() {
        // A call while a request is still running is dropped, not queued; a finished or cancelled
        // job lets a new request start.
        if (deleteJob?.isActive == true) return
        deleteJob = viewModelScope.launch(ioDispatcher) {
            // Results go through postValue because this block runs on ioDispatcher, off the main
            // thread.
            when (deleteHealthProfileUseCase()) {
                is UseCaseResult.Success -> deleteSuccessEventLE.postValue(Unit)
                is UseCaseResult.Fail -> showServerErrorDialogLE.postValue(Unit)
            }
        }
    }

    /**
     * Update [isInternetOnLD] on network changed
     */
    fun updateInternetConnectivityLD(isConnected: Boolean) {
        // Setting value must happen on the main thread; the init observer runs synchronously here,
        // so a true value starts the delete before this returns.
        isInternetOnLD.value = isConnected
    }
}
