package app.ixsaria.health.profile.healthdatadelete

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.domain.logger.HealthErrorReport
import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.models.HiConnectionState
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.common.GetAdvancedHiStateUseCase
import app.ixsaria.domain.usecases.goals.RemoveGoalsAggregatedUseCase
import app.ixsaria.domain.usecases.health.DeleteHealthDataAccountUseCase
import app.ixsaria.domain.usecases.health.DeleteHealthDataRecordsWithRebootUseCase
import app.ixsaria.ui.common.extensions.zipLatest
import app.ixsaria.ui.common.utils.ClickLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.map

/**
 * HealthDataDeletingViewModel class - responsible for either deleting the user's health data,
 * or notify Ui about errors.
 */
class HealthDataDeletingViewModel @Inject constructor(
    getAdvancedHiStateUseCase: GetAdvancedHiStateUseCase,
    private val deleteHealthDataAccountUseCase: DeleteHealthDataAccountUseCase,
    private val deleteHealthDataRecordsWithRebootUseCase: DeleteHealthDataRecordsWithRebootUseCase,
    private val removeGoalsAggregatedUseCase: RemoveGoalsAggregatedUseCase,
    private val ioDispatcher: CoroutineDispatcher,
    private val exceptionLogger: ExceptionLogger
) : ViewModel() {

    /**
     * Public properties
     */
    /** [LiveData] used to show UI screen with error message. */
    val showHealthDataDeletingErrorScreenLE = ClickLiveEvent()

    /** [LiveData] used to show UI screen with success message. */
    val showHealthDataDeletedScreenLE = ClickLiveEvent()

    /** [LiveData] for checking and watching if any of paired hearing aids are not connected. */
    val areNotAllPairedHisConnectedLD =
        getAdvancedHiStateUseCase().map { listHiState ->
            val connectedStates = listHiState.values.filter { it != HiConnectionState.None }
            // Hearing aids in state None are left out. If none remain, or any remaining one is not
            // Connected, this is true. For example {Connected, None} gives false, and {None, None}
            // gives true.
            !(connectedStates.isNotEmpty() && connectedStates.all { it is HiConnectionState.Connected })
        }.asLiveData(viewModelScope.coroutineContext)

    /**
     * Private properties
     */
    /**
     * [LiveData] for checking and watching if the device has the internet connection to start
     * the process of deleting the data.
     */
    private val isInternetOnLD = MutableLiveData<Boolean>()

    /**
     * [LiveData] for checking and watching if all paired devices are connected properly to start
     * the process of deleting the data.
     */
    private val areAllPairedDevicesConnectedLD =
        MutableLiveData<Boolean>()

    /**
     * Holds the reason deletion cannot start, or null when deletion may proceed.
     */
    private val hasDeleteHealthDataErrorMessageLD: MediatorLiveData<String?>

    /** The deletion run currently in progress, if any. */
    private var deletionJob: Job? = null

    /** Logic part */
    init {
        /**
         * [MediatorLiveData] Combining different conditions to observe and remove the data from
         * Health Data Account by those conditions:
         * 1. Check if the device connected to the internet
         * 2. Check if all paired wireless devices are connected
         *
         * If all this condition met, then proceed to deleting the Health Data.
         * Otherwise, show error screen.
         */
        hasDeleteHealthDataErrorMessageLD = MediatorLiveData<String?>().also { mediator ->
            mediator.zipLatest(
                isInternetOnLD,
                areAllPairedDevicesConnectedLD
            ) { isInternetOn, areAllPairedDevicesConnected ->
                mediator.value = if (!isInternetOn) {
                    // Internet is checked before device connection, so when both fail only the
                    // internet reason is reported.
                    FAILED_TO_DELETE_DATA_REASON_INTERNET
                } else if (!areAllPairedDevicesConnected) {
                    FAILED_TO_DELETE_DATA_REASON_PAIRED_DEVICES_CONNECTION
                } else {
                    // Null means both checks passed and is the signal to start deletion.
                    null
                }
            }
        }

        /**
         * Observing the mediator's values and handle it properly, by either starting the data deletion
         * or show the error message UI screen.
         */
        hasDeleteHealthDataErrorMessageLD.observeForever { errorMessage ->
            if (deletionJob?.isActive == true) return@observeForever
            if (errorMessage == null) {
                // A null value starts a deletion run unless one is already in progress.
                deleteHealthData()
            } else {
                // This report carries the precondition reason that caused the failure.
                exceptionLogger.sendReport(HealthErrorReport.DataDeleteFailReport(errorMessage))
                showErrorScreen()
            }
        }
    }

    /**
     * LiveData.value may only be set on the main thread, so callers must be on it.
     */
    fun updateInternetConnectivityLD(value: Boolean) {
        isInternetOnLD.value = value
    }


    /**
     * Main logic methods
     */

    /**
     * The main method to execute the Health Data Deletion UseCase.
     */
    private fun deleteHealthData() {
        // The use cases run on ioDispatcher, so the screen events below are sent with postValue
        // rather than setValue.
        deletionJob = viewModelScope.launch(ioDispatcher) {

            val deleteHealthDataAccountUseCaseResult = deleteHealthDataAccountUseCase()

            when (deleteHealthDataAccountUseCaseResult) {
                is UseCaseResult.Success -> {
                    // Records are deleted only after the account deletion succeeds. An account
                    // failure stops here and leaves the records untouched.
                    deleteHealthDataRecords()
                }
                is UseCaseResult.Fail -> {
                    exceptionLogger.sendReport(
                        HealthErrorReport.DataDeleteFailReport(
                            FAILED_TO_DELETE_HEALTH_RECORDS_DATA
                        )
                    )
                    showErrorScreen()
                }
            }
        }
    }

    /**
     * A separate logic for deleting health records data.
     */
    private suspend fun deleteHealthDataRecords() {

        val deleteHealthDataRecordsWithRebootUseCaseResult =
            deleteHealthDataRecordsWithRebootUseCase()

        when (deleteHealthDataRecordsWithRebootUseCaseResult) {
            is HiActionResponse.Success -> {
                // Goals are removed only after the records deletion succeeds, and before the
                // success screen is shown.
                removeGoalsAggregatedUseCase(false)
                showHealthDataDeletedScreen()
            }
            is HiActionResponse.Fail -> {
                // On this path only the error screen is shown. Only the account failure and the
                // precondition failures send a report.
                showErrorScreen()
            }
        }
    }

    /**
     * Methods to trigger the LiveData changes, to either show error or success screen.
     */
    private fun showErrorScreen() {
        // This is called both from the main-thread observer and from ioDispatcher, and postValue
        // is valid on either thread.
        showHealthDataDeletingErrorScreenLE.postValue(Unit)
    }

    private fun showHealthDataDeletedScreen() {
        showHealthDataDeletedScreenLE.postValue(Unit)
    }

    /** LiveData changes */
    /**
     * Method to send the information about the connection state of all paired devices
     * to the main logic above to trigger the corresponding action, like start the
     * data deletion or show error screen UI.
     */
    fun updateDevicesConnectionStatusLD(isAllConnected: Boolean) {
        // This must be called on the main thread for the same reason as
        // updateInternetConnectivityLD.
        areAllPairedDevicesConnectedLD.value = isAllConnected
    }

    private companion object {
        const val FAILED_TO_DELETE_DATA_REASON_PAIRED_DEVICES_CONNECTION =
            "Failed to delete health records data. Reason: not all paired devices are connected."
        const val FAILED_TO_DELETE_DATA_REASON_INTERNET =
            "Failed to delete health records data. Reason: no internet connection."
        const val FAILED_TO_DELETE_HEALTH_RECORDS_DATA =
            "Failed to delete health records data. Reason: failed of deleting health data account."
    }

}
