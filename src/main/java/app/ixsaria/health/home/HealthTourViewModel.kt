/*
 * Builds a fixed three-page health tour once, at construction, and exposes it both as page models
 * and as recycler items; page two's title depends on whether heart rate is among the supported
 * metric kinds. When the tour ends, onTourCompleted reads the current login state and publishes it
 * through tourCompletedLD for an observer to act on.
 */
package app.ixsaria.health.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ixsaria.android.common.R as CommonR
import app.ixsaria.domain.models.health.FitnessMetricKind
import app.ixsaria.domain.usecases.account.user.IsUserLoggedInUseCase
import app.ixsaria.domain.usecases.health.GetSupportedFitnessMetricKindsUseCase
import app.ixsaria.health.R
import app.ixsaria.ui.common.ui.genericrecyclerview.GenericRecyclerItem
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class HealthTourViewModel @Inject constructor(
    private val getSupportedFitnessMetricKindsUseCase: GetSupportedFitnessMetricKindsUseCase,
    private val isUserLoggedIn: IsUserLoggedInUseCase
) : ViewModel() {
    val pageModels: List<HealthTourPage>
    val pages: List<GenericRecyclerItem>

    private val _tourCompletedLD = MutableLiveData<Boolean>()
    val tourCompletedLD: LiveData<Boolean>
        get() = _tourCompletedLD

    init {
        // Supported kinds are read once here, so a later change to them does not alter pages
        // already built.
        val supportedFeatures: List<FitnessMetricKind> = getSupportedFeatures()
        pageModels = listOf(
            HealthTourPage(
                titleRes = CommonR.string.hometour_page1_title,
                drawableRes = R.drawable.ic_illustration_health_onboarding_track_health
            ),
            if (supportedFeatures.contains(FitnessMetricKind.HEART_RATE)) {
                // With heart rate supported the device-specific title is used, otherwise the
                // simple-device title; both branches show the same illustration.
                HealthTourPage(
                    titleRes = CommonR.string.hometour_page2_title_paradisedevice,
                    drawableRes = R.drawable.ic_illustration_health_onboarding_wearing_time
                )
            } else {
                HealthTourPage(
                    titleRes = CommonR.string.hometour_page2_title_simpledevice,
                    drawableRes = R.drawable.ic_illustration_health_onboarding_wearing_time
                )
            },
            HealthTourPage(
                titleRes = CommonR.string.hometour_page3_title,
                drawableRes = R.drawable.ic_illustration_health_onboarding_set_goals
            )
        )

        // pages mirrors pageModels one to one and in order, so index i of each list refers to the
        // same page.
        pages = pageModels.map { it.toGenericRecyclerItem() }
    }

    private fun getSupportedFeatures(): List<FitnessMetricKind> = getSupportedFitnessMetricKindsUseCase().value

    fun onTourCompleted() {
        viewModelScope.launch {
            // Only the first login-state emission is taken, then posted; each call posts a fresh
            // value.
            _tourCompletedLD.postValue(isUserLoggedIn().first())
        }
    }
}
