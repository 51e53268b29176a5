/*
 * Turns pairing, login, health-support and supported-metric streams from use cases into a title
 * string resource and a one-shot navigation event for the health intro screen. The pairing flow is
 * held once as a Flow and converted to LiveData separately for the public pairing state and for
 * the title. Navigation is computed in init by combining three LiveData sources into
 * healthNavDirectionLE. The combiner reads the event's own last value, so the same destination is
 * not emitted twice in a row.
 */
package app.ixsaria.health.intro

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import app.ixsaria.android.common.R
import app.ixsaria.domain.models.health.FitnessMetricKind
import app.ixsaria.domain.usecases.account.user.IsUserLoggedInUseCase
import app.ixsaria.domain.usecases.health.GetHealthSupportStateUseCase
import app.ixsaria.domain.usecases.health.GetSupportedFitnessMetricKindsUseCase
import app.ixsaria.domain.usecases.pairing.HasPairedDevicesUseCase
import app.ixsaria.ui.common.extensions.addSources
import app.ixsaria.ui.common.utils.ClickLiveEvent
import app.ixsaria.ui.common.utils.LiveEvent

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class HealthIntroViewModel @Inject constructor(
    isUserLoggedInUseCase: IsUserLoggedInUseCase,
    hasPairedDevicesUseCase: HasPairedDevicesUseCase,
    getSupportedFitnessMetricKindsUseCase: GetSupportedFitnessMetricKindsUseCase,
    getHealthSupportStateUseCase: GetHealthSupportStateUseCase
) : ViewModel() {

    /**
     * Click event of the set-up-device button
     */
    val setUpDeviceButtonClickLE = ClickLiveEvent()

    /**
     * Click event of the our-devices card
     */
    val ourDevicesCardClickLE = ClickLiveEvent()

    /**
     * Used only as a navigation source. The title reads the login use case again through its own
     * flow.
     */
    private val isUserLoggedInLD: LiveData<Boolean> = isUserLoggedInUseCase.invoke()
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * Kept as a raw Flow so healthTitleLD can transform it before conversion, while
     * hasPairedDevicesLD converts it directly.
     */
    private val hasPairedDeviceFlow: Flow<Boolean> =
        hasPairedDevicesUseCase.invoke()

    private val healthFeaturesSupportedLD = getHealthSupportStateUseCase.invoke()
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * Whether any devices are paired, as Live Data
     */
    val hasPairedDevicesLD: LiveData<Boolean> =
        hasPairedDeviceFlow.asLiveData(viewModelScope.coroutineContext)

    /**
     * Live Event for emitting navigation destinations to app navigator
     */
    val healthNavDirectionLE: LiveEvent<HealthNavigationDirections>

    /**
     * flatMapConcat collects each inner flow to completion before it handles the next pairing
     * value. When no device is paired, the first-time title is used. When a device is paired, a
     * title is emitted only for login values that are false, and it is chosen by whether
     * HEART_RATE is among the supported metrics. A logged-in user therefore gets no title from
     * this branch.
     */
    val healthTitleLD: LiveData<Int> = hasPairedDeviceFlow.flatMapConcat { hasPairedDevice ->
        if (!hasPairedDevice) {
            flowOf(R.string.health_intro_title_ftu)
        } else {
            isUserLoggedInUseCase.invoke()
                .filter { !it }
                .flatMapConcat {
                    getSupportedFitnessMetricKindsUseCase.invoke()
                        .map { supportedMetrics ->
                            if (supportedMetrics.any { it == FitnessMetricKind.HEART_RATE }) {
                                R.string.health_dashboard_floyer_title
                            } else {
                                R.string.health_dashboard_paradise_title
                            }
                        }
                }
        }
    }
        .asLiveData(viewModelScope.coroutineContext)

    init {
        // Assigned here rather than inline because the combining lambda reads
        // healthNavDirectionLE.value. The three sources are declared above, so they are already
        // initialized when init runs.
        healthNavDirectionLE = LiveEvent()
        healthNavDirectionLE.addSources(healthFeaturesSupportedLD, hasPairedDevicesLD, isUserLoggedInLD) { supported,
                                                                                                           hasPairedDevice,
                                                                                                           isUserLoggedIn ->
            val currentNavDirection = healthNavDirectionLE.value
            // Nothing is emitted until pairing is true. Example: paired true, supported false and
            // login null gives LEGACY_HEALTH_SCREEN. If support later becomes true with login true
            // while the current value is LEGACY_HEALTH_SCREEN, HEALTH_SCREEN follows.
            if (hasPairedDevice == true) {
                if (checkLegacyHealthFragmentNavigation(supported, currentNavDirection)) {
                    healthNavDirectionLE.value = HealthNavigationDirections.LEGACY_HEALTH_SCREEN
                }
                else if (isUserLoggedIn == true) {
                    if (checkHealthFragmentNavigation(supported, currentNavDirection)) { healthNavDirectionLE.value = HealthNavigationDirections.HEALTH_SCREEN
                    }
                }
            }
        }
    }

    /**
     * A null support state matches neither check, so no navigation happens until support is known.
     */
    private fun checkHealthFragmentNavigation(supported: Boolean?, currentNavDirection: HealthNavigationDirections?) =
        supported == true && currentNavDirection != HealthNavigationDirections.HEALTH_SCREEN

    private fun checkLegacyHealthFragmentNavigation(supported: Boolean?, currentNavDirection: HealthNavigationDirections?) =
        supported == false && currentNavDirection != HealthNavigationDirections.LEGACY_HEALTH_SCREEN

    enum class HealthNavigationDirections {
        HEALTH_SCREEN,
        LEGACY_HEALTH_SCREEN
    }

}
