/*
 * Exposes the health and general data-logging consents and session validity as LiveData, and
 * writes consent changes back through the sync use cases. Each toggle handler compares the
 * requested value with the latest value its LiveData holds, and launches a sync only when the two
 * differ. Switching general consent off also switches health consent off.
 */
package app.ixsaria.android.ui.common.dataloggingconsent

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.ixsaria.domain.usecases.account.user.HasUserValidSessionUseCase
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import app.ixsaria.domain.usecases.consents.GetGeneralDataLoggingConsentUseCase
import app.ixsaria.domain.usecases.consents.GetHealthDataLoggingConsentUseCase
import app.ixsaria.domain.usecases.consents.SyncGeneralDataLoggingConsentUseCase
import app.ixsaria.domain.usecases.consents.SyncHealthDataLoggingConsentUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow

class DataLoggingConsentViewModel @Inject constructor(
    getHealthDataLoggingConsentUseCase: GetHealthDataLoggingConsentUseCase,
    private val syncHealthDataLoggingConsentUseCase: SyncHealthDataLoggingConsentUseCase,
    getGeneralDataLoggingConsentUseCase: GetGeneralDataLoggingConsentUseCase,
    private val syncGeneralDataLoggingConsentUseCase: SyncGeneralDataLoggingConsentUseCase,
    hasUserValidSessionUseCase: HasUserValidSessionUseCase,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * asLiveData collects only while the LiveData has an active observer, so value stays null
     * until an observer is attached and the first emission arrives.
     */
    val healthDataLoggingConsentStatusLD: LiveData<Boolean> =
        getHealthDataLoggingConsentUseCase().asLiveData(viewModelScope.coroutineContext)

    /**
     * This same flow instance also backs generalDataLoggingConsentStatusLD below, so both read
     * from one source.
     */
    val generalDataLoggingConsentStatusFlow: Flow<Boolean> = getGeneralDataLoggingConsentUseCase()

    val generalDataLoggingConsentStatusLD: LiveData<Boolean> =
        generalDataLoggingConsentStatusFlow.asLiveData(viewModelScope.coroutineContext)

    val hasUserValidSessionLD: LiveData<Boolean> =
        hasUserValidSessionUseCase().asLiveData(viewModelScope.coroutineContext)

    fun onGeneralDataLoggingConsentChanged(isChecked: Boolean) {
        // The general and health updates each compare against their own current value, so turning
        // general off still syncs health if health was on.
        updateValueIfDifferent(
            syncGeneralDataLoggingConsentUseCase,
            isChecked,
            generalDataLoggingConsentStatusLD.value
        )

        // if consent is disabled, health data consent must be disabled as well
        if (!isChecked) updateHealthDataLoggingConsent(isConsented = false)
    }

    fun onHealthDataLoggingConsentCheckChanged(isChecked: Boolean) {
        updateHealthDataLoggingConsent(isChecked)
    }

    private fun updateHealthDataLoggingConsent(isConsented: Boolean) {
        updateValueIfDifferent(
            syncHealthDataLoggingConsentUseCase,
            isConsented,
            healthDataLoggingConsentStatusLD.value
        )
    }

    private fun updateValueIfDifferent(
        useCase: SuspendedBaseUseCase<Boolean, Unit>,
        newValue: Boolean,
        oldValue: Boolean?
    ) {
        // A null old value counts as different, so the sync still runs before any emission. For
        // example, old true and new true launches nothing, while old null and new false launches a
        // sync.
        if (oldValue != newValue) {
            // The job runs on ioDispatcher inside viewModelScope, so a sync still pending when the
            // ViewModel is cleared is cancelled.
            viewModelScope.launch(context = ioDispatcher) {
                useCase(newValue)
            }
        }
    }
}
