/*
 * Account operations as suspend calls: login, creation, logout, pairing hearing instruments,
 * account settings and termination. Most return a UseCaseResult with Unit on success or an
 * AppAuthError on failure. Pairing uses its own error type.
 */
package app.ixsaria.domain.repositories

import app.ixsaria.domain.models.AppAuthError
import app.ixsaria.domain.models.PairHearingInstrumentWithUserError
import app.ixsaria.domain.models.auth.HiInformationRequestData
import app.ixsaria.domain.responsewrappers.UseCaseResult

interface AccountRepository {
    suspend fun login(): UseCaseResult<Unit, AppAuthError>
    suspend fun create(): UseCaseResult<Unit, AppAuthError>
    suspend fun logout(forced: Boolean): UseCaseResult<Unit, AppAuthError>
    suspend fun pairHearingInstruments(hiInformationRequestData: List<HiInformationRequestData>): UseCaseResult<Unit, PairHearingInstrumentWithUserError>
    suspend fun isAccountValid(): Boolean
    /**
     * The return type is nullable, so callers must handle a missing identifier.
     */
    suspend fun getUserPublicIdentifier(): String?
    suspend fun configureMfa(): UseCaseResult<Unit, AppAuthError>
    suspend fun changePassword(): UseCaseResult<Unit, AppAuthError>
    suspend fun changeUsername(): UseCaseResult<Unit, AppAuthError>
    suspend fun terminate(): UseCaseResult<Unit, AppAuthError>
    /**
     * Reports only success or failure as a Boolean, with no error detail.
     */
    suspend fun refreshAuthorization(): Boolean
}
