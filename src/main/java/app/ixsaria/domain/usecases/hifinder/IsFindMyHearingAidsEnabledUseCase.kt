/*
 * Exposes the stored find-my-hearing-aids preference unchanged as a Boolean flow, with no
 * combining or mapping, so collectors see each value the preference flow emits.
 */
package app.ixsaria.domain.usecases.hifinder

import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class IsFindMyHearingAidsEnabledUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository
) : FlowUnitBaseUseCase<Boolean> {

    override fun invoke(params: Unit): Flow<Boolean> {
        return preferencesRepository.isFindMyHearingAidsEnabled.valueFlow
    }
}
