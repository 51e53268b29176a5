/*
 * Backs the legal terms consent screen by keeping the checkbox state in termsAcceptedLD and
 * exposing taps as one-shot ClickLiveEvent signals for the screen to observe. Continuing records
 * acceptance of LEGAL_TERMS_AND_PRIVACY_NOTICE on the I/O dispatcher and only then fires
 * readyToContinueLE, so the next screen follows the save. Resetting clears that same content
 * version.
 */
package app.ixsaria.android.ui.account.legalconsent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ixsaria.domain.models.version.ContentVersion
import app.ixsaria.domain.usecases.account.legalconsent.AcceptContentVersionUseCase
import app.ixsaria.domain.usecases.account.legalconsent.ResetContentVersionUseCase
import app.ixsaria.ui.common.utils.ClickLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LegalConsentTermsViewModel @Inject constructor(
    private val acceptContentVersionUseCase: AcceptContentVersionUseCase,
    private val resetContentVersionUseCase: ResetContentVersionUseCase,
    private val ioDispatcher: CoroutineDispatcher,
    private val externalScope: CoroutineScope
) : ViewModel() {

    val backClickedLE = ClickLiveEvent()

    /**
     * Starts false, so the terms show unchecked until the screen reports a change.
     */
    val termsAcceptedLD = MutableLiveData(false)

    val privacyNoticeClickLE = ClickLiveEvent()

    val termsAndConditionsClickLE = ClickLiveEvent()

    val readyToContinueLE = ClickLiveEvent()

    /**
     * If the view model is cleared during the save, viewModelScope cancels this job and
     * readyToContinueLE never fires.
     */
    fun savePrefsAndProceedToNextScreen(): Job = viewModelScope.launch {
        withContext(ioDispatcher) {
            acceptContentVersionUseCase(ContentVersion.LEGAL_TERMS_AND_PRIVACY_NOTICE)
        }

        readyToContinueLE.fireEvent()
    }

    // Runs in the external scope so the reset outlives this view model.
    fun resetTermsAndConditions(): Job = externalScope.launch(ioDispatcher) {
        resetContentVersionUseCase(ContentVersion.LEGAL_TERMS_AND_PRIVACY_NOTICE)
    }

    fun onTermsAcceptedCheckedChanged(checked: Boolean) {
        termsAcceptedLD.value = checked
    }

    fun privacyNoticeClicked() {
        // LiveData's value setter must run on the main thread.
        privacyNoticeClickLE.value = Unit
    }

    fun termsAndConditionsClicked() {
        termsAndConditionsClickLE.value = Unit
    }

    fun continueClicked() {
        savePrefsAndProceedToNextScreen()
    }
}
