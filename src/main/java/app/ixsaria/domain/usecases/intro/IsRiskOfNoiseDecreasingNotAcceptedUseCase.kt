/*
 * Decides whether the user still has to accept the noise-decreasing risk, and reads that
 * preference only when a paired device exists.
 */
package app.ixsaria.domain.usecases.intro

import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import app.ixsaria.domain.usecases.pairing.HasPairedDevicesUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.first

internal class IsRiskOfNoiseDecreasingNotAcceptedUseCase @Inject constructor(
    private val hasPairedDevicesUseCase: HasPairedDevicesUseCase,
    private val preferencesRepository: PreferencesRepository
) : UnitSuspendedBaseUseCase<Boolean> {
    /**
     * Only the first emitted pairing state is taken; without a paired device the chain falls
     * through to false, so the preference is never read.
     */
    override suspend fun invoke(params: Unit): Boolean = hasPairedDevicesUseCase().first()
        .takeIf { result -> result } // No need to request if no paired device is found
        ?.run {
            // The stored acceptance is negated, so an accepted risk gives false and an unaccepted
            // one gives true.
            !preferencesRepository.riskOfNoiseDecreasingAccepted.getValue()
        } ?: false
}
