/*
 * Exposes the profile screen's email and health-feature flag as flows and triggers a user sync.
 * The sync runs in the injected external scope, so its lifetime follows that scope rather than
 * this ViewModel's.
 */
package app.ixsaria.android.ui.profile

import androidx.lifecycle.ViewModel
import app.ixsaria.domain.usecases.health.GetHealthSupportStateUseCase
import app.ixsaria.domain.usecases.pairing.HasPairedDevicesUseCase
import app.ixsaria.domain.usecases.user.GetUserDetailsUseCase
import app.ixsaria.domain.usecases.user.SyncUserUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ProfileViewModel @Inject constructor(
    getHealthSupportStateUseCase: GetHealthSupportStateUseCase,
    hasPairedDevicesUseCase: HasPairedDevicesUseCase,
    getUserDetailsUseCase: GetUserDetailsUseCase,
    private val syncUserUseCase: SyncUserUseCase,
    private val externalScope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Only the user-details source runs on ioDispatcher, since flowOn precedes map, and a null
     * user maps to a null email.
     */
    val emailFlow = getUserDetailsUseCase()
        .flowOn(ioDispatcher)
        .map { it?.email }

    /**
     * Emits only after both sources have emitted, and a null health state counts as unsupported.
     */
    val hasHealthFeaturesFlow = combine(
        getHealthSupportStateUseCase(),
        hasPairedDevicesUseCase()
    ) { healthSupported, devicesPaired ->
        healthSupported == true && devicesPaired
    }

    fun syncUser() = externalScope.launch(ioDispatcher) { syncUserUseCase(false) }
}
