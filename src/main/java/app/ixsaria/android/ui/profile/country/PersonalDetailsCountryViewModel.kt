/*
 * Backs the country picker by exposing the country list and handling save. On save it copies the
 * chosen code onto the current user's details, logs a country-change event, stores the user and
 * fires a one-shot navigate-back event, all on the injected dispatcher inside viewModelScope.
 */
package app.ixsaria.android.ui.profile.country

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ixsaria.data.extensions.sendProfileCountryChangeEvent
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.models.Country
import app.ixsaria.domain.models.User
import app.ixsaria.domain.usecases.account.registration.GetCountriesUseCase
import app.ixsaria.domain.usecases.aggregates.ModifyUserAggregateUseCase
import app.ixsaria.ui.common.utils.ClickLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class PersonalDetailsCountryViewModel @Inject constructor(
    getCountriesUseCase: GetCountriesUseCase,
    private val ioDispatcher: CoroutineDispatcher,
    private val modifyUserAggregateUseCase: ModifyUserAggregateUseCase,
    private val eventLogger: EventLogger
) : ViewModel() {

    val countriesFlow: Flow<List<Country>> = getCountriesUseCase()

    val navigateBackLE = ClickLiveEvent()


    fun saveClicked(selectedCountryCode: String?): Job =
        viewModelScope.launch(ioDispatcher) {
            // A null selection skips the lookup, logging and update but still navigates back.
            if (selectedCountryCode == null) {
                navigateBackLE.postFireEvent()
                return@launch
            }
            // If no user details arrive, nothing is logged or saved, yet navigation below still
            // fires.
            getUserDetails()?.copy(countryCode = selectedCountryCode)?.let { user ->
                eventLogger.sendProfileCountryChangeEvent()
                modifyUserAggregateUseCase.updateUserDetailsUseCase(user)
            }
            navigateBackLE.postFireEvent()
        }

    /**
     * Reads only the first emission of the user-details flow, or null if the flow completes
     * without one.
     */
    private suspend fun getUserDetails(): User? =
        modifyUserAggregateUseCase.getUserDetailsUseCase().firstOrNull()
}
