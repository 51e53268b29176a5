/*
 * Clears everything tied to the account in one suspend call: account data first, then locally
 * stored health data, then the sync state for health information, each step awaited before the
 * next.
 */
package app.ixsaria.domain.usecases.account.invalidate

import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import app.ixsaria.domain.usecases.health.ClearLocalHealthDataUseCase
import app.ixsaria.domain.usecases.remove.ResetSyncHiInformationUseCase
import app.ixsaria.domain.usecases.user.RemoveAccountRelatedDataUseCase

import javax.inject.Inject

class InvalidateAccountUseCase @Inject constructor(
    private val removeAccountRelatedDataUseCase: RemoveAccountRelatedDataUseCase,
    private val clearLocalHealthDataUseCase: ClearLocalHealthDataUseCase,
    private val resetSyncHiInformationUseCase: ResetSyncHiInformationUseCase,
) : UnitSuspendedBaseUseCase<Unit> {

    /**
     * Invalidates all account related information. Including authentication and health data.
     * */
    override suspend operator fun invoke(params: Unit) {
        /* Remove account */
        removeAccountRelatedDataUseCase()

        /* Reset health information */
        clearLocalHealthDataUseCase()
        // Reset last; an exception from an earlier step ends the sequence and leaves this state
        // untouched.
        resetSyncHiInformationUseCase()
    }
}
