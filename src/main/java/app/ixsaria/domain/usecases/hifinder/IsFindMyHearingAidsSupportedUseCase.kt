/*
 * Decides whether the hearing-aid finder may be offered by checking each paired hearing
 * instrument's type against the hearing-instrument info repository, with a debug preference able
 * to force the answer to true. The paired-group flow is mapped to one Boolean per emitted group
 * and then combined with the debug flag, so a change from either source triggers a new evaluation.
 */
package app.ixsaria.domain.usecases.hifinder

import app.ixsaria.domain.repositories.DebugPreferencesRepository
import app.ixsaria.domain.repositories.HiInfoDataRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import app.ixsaria.domain.usecases.pairing.GetPairedHiGroupUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class IsFindMyHearingAidsSupportedUseCase @Inject constructor(
    private val hiInfoDataRepository: HiInfoDataRepository,
    private val getPairedHiGroupUseCase: GetPairedHiGroupUseCase,
    private val debugPreferencesRepository: DebugPreferencesRepository
) : FlowUnitBaseUseCase<Boolean> {

    override fun invoke(params: Unit): Flow<Boolean> {

        val isHiFinderWhitelistDeactivatedFlow =
            debugPreferencesRepository.isHiFinderWhitelistDeactivated.valueFlow

        val getPairedHiGroupFlow = getPairedHiGroupUseCase()

        // Supported as soon as at least one paired hearing instrument supports the finder
        val isHiFinderSupportedFlow = getPairedHiGroupFlow.map { pairedHiGroup ->
            pairedHiGroup.pairedHis.any { pairedHi ->
                val type = pairedHi.hiType

                // This is called for each instrument only until one returns true, because any
                // stops at the first match; an empty group yields false.
                hiInfoDataRepository.isHiFinderSupported(type)
            }
        }

        // The debug setting bypasses the per-device support check
        return combine(
            isHiFinderWhitelistDeactivatedFlow,
            isHiFinderSupportedFlow
        ) { isDeactivated, isSupported ->
            isDeactivated || isSupported
        }
    }
}
