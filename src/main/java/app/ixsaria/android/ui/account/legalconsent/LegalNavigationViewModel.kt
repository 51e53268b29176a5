package app.ixsaria.android.ui.account.legalconsent

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections

import app.ixsaria.domain.usecases.account.legalconsent.GetMissingLegalRequirementUseCase
import app.ixsaria.domain.usecases.account.legalconsent.ResetLegalStepUseCase
import app.ixsaria.domain.usecases.intro.CompleteUserOnboardingUseCase
import app.ixsaria.domain.usecases.intro.IsUserOnboardingCompletedUseCase
import app.ixsaria.domain.usecases.pairing.HasPairedDevicesUseCase
import app.ixsaria.ui.common.utils.LiveEvent

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * View Model dedicated to navigating to appropriate screen in the Legal flow.
 */
class LegalNavigationViewModel @Inject internal constructor(
    private val getMissingLegalRequirementUseCase: GetMissingLegalRequirementUseCase,
    private val completeUserOnboardingUseCase: CompleteUserOnboardingUseCase,
    isUserOnboardingCompletedUseCase: IsUserOnboardingCompletedUseCase,
    private val resetLegalStepUseCase: ResetLegalStepUseCase,
    private val hasPairedDevicesUseCase: HasPairedDevicesUseCase,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Indicates whether back navigation is allowed.
     *
     * Back navigation is allowed while user onboarding is not completed.
     */
    val allowBackNavigationLD: LiveData<Boolean> = isUserOnboardingCompletedUseCase()
        .flowOn(ioDispatcher)
        .map { !it }
        .asLiveData(viewModelScope.coroutineContext)

    private val _navDirectionsLE = LiveEvent<NavDirections>()

    /** [NavDirections] to navigate to the correct legal screen. */
    val navDirectionsLD: LiveData<NavDirections> = _navDirectionsLE

    /**
     * Returns the initial screen for the Legal flow.
     */
    suspend fun getInitialScreen(): NavDirections {
        // Runs before the requirement lookup below, so the lookup sees the state left by the
        // reset.
        resetLegalStepUseCase()

        val missingTermsConsent = getMissingLegalRequirementUseCase()
        val userHasPairedDevices = hasPairedDevices()

        return missingTermsConsent.toDirection(userHasPairedDevices)
    }

    /**
     * Invoked when the current legal document is ready to continue.
     *
     * Resolves the next legal document and post it into [navDirectionsLD].
     * If all legal requirements were met, completes user onboarding.
     */
    fun onReadyToContinue(): Job =
        viewModelScope.launch(ioDispatcher) {
            // Looked up again on every call, so each step reflects consents recorded since the
            // previous one.
            val missingTermsConsent = getMissingLegalRequirementUseCase()
            val userHasPairedDevices = hasPairedDevices()
            val directions = missingTermsConsent.toDirection(userHasPairedDevices)

            // Onboarding is completed only when nothing is missing; allowBackNavigationLD is
            // derived from the same onboarding state.
            if (missingTermsConsent == GetMissingLegalRequirementUseCase.LegalRequirement.ALL_REQUIREMENTS_MET) {
                completeUserOnboardingUseCase()
            }

            // Uses postValue rather than setValue because this coroutine runs on ioDispatcher, off
            // the main thread. Posting comes after onboarding completion has returned.
            _navDirectionsLE.postValue(directions)
        }

    /**
     * Takes only the first emitted value and suspends until the flow emits one; later pairing
     * changes do not affect the result.
     */
    private suspend fun hasPairedDevices(): Boolean = hasPairedDevicesUseCase().first()
}
