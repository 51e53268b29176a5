/*
 * Pairs hearing instruments with the user's account by passing the list of
 * HiInformationRequestData straight to AccountRepository.pairHearingInstruments and returning its
 * result unchanged.
 */
package app.ixsaria.domain.usecases.account.user

import app.ixsaria.domain.models.PairHearingInstrumentWithUserError
import app.ixsaria.domain.models.auth.HiInformationRequestData
import app.ixsaria.domain.repositories.AccountRepository
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject
import kotlin.Unit

class PairHearingInstrumentWithUserUseCase @Inject constructor(
    private val accountRepository: AccountRepository
): SuspendedBaseUseCase<List<HiInformationRequestData>, UseCaseResult<Unit, PairHearingInstrumentWithUserError>> {

    override suspend fun invoke(params: List<HiInformationRequestData>): UseCaseResult<Unit, PairHearingInstrumentWithUserError> {
        // Nothing is filtered or checked here, so an empty or duplicate list reaches the
        // repository as given. Failures arrive as PairHearingInstrumentWithUserError inside
        // UseCaseResult.
        return accountRepository.pairHearingInstruments(params)
    }

}
