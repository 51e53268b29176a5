/*
 * Creates an account through the repository and, only when that returns data, runs a fixed series
 * of follow-up use cases to sync the user and load health preferences, goals, profile and goal
 * histories. The result of create is returned as is, since also hands back its receiver. The
 * follow-up results are not inspected, except for the identifier update, whose flag decides
 * whether stored logs are cleared.
 */
package app.ixsaria.domain.usecases.account.create

import app.ixsaria.domain.logger.DatalakeLogHandler
import app.ixsaria.domain.models.AppAuthError
import app.ixsaria.domain.repositories.AccountRepository
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.account.user.GetHealthPreferencesUseCase
import app.ixsaria.domain.usecases.account.user.GetHealthProfileUseCase
import app.ixsaria.domain.usecases.account.user.GetUserGoalsAggregateUseCase
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import app.ixsaria.domain.usecases.health.healthdata.GetStepGoalsHistoryUseCase
import app.ixsaria.domain.usecases.health.healthdata.GetWearingTimeHistoryGoalsUseCase
import app.ixsaria.domain.usecases.remove.ResetSyncHiInformationUseCase
import app.ixsaria.domain.usecases.user.SyncUserUseCase
import app.ixsaria.domain.usecases.user.UpdateLastKnownUserPublicIdentifierUseCase
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

class CreateAccountUseCase @Inject constructor(
    private val accountRepository: AccountRepository,
    private val syncUser: SyncUserUseCase,
    private val resetSyncHiInformationUseCase: ResetSyncHiInformationUseCase,
    private val getHealthPreferencesUseCase: GetHealthPreferencesUseCase,
    private val getUserGoalsAggregateUseCase: GetUserGoalsAggregateUseCase,
    private val getStepGoalsHistoryUseCase: GetStepGoalsHistoryUseCase,
    private val getHealthProfileUseCase: GetHealthProfileUseCase,
    private val getWearingTimeHistoryUseCase: GetWearingTimeHistoryGoalsUseCase,
    private val updateLastKnownUserPublicIdentifierUseCase: UpdateLastKnownUserPublicIdentifierUseCase,
    private val datalakeLogHandler: DatalakeLogHandler,
) : UnitSuspendedBaseUseCase<UseCaseResult<Unit, AppAuthError>> {

    override suspend fun invoke(params: Unit) =
        accountRepository.create().also {
            // Goal histories are fetched from a fixed start date (year, month, day, hour, minute) until now
            val calendar = Calendar.getInstance().apply {
                set(YEAR, Calendar.FEBRUARY, DAY, HOUR, MINUTE)
            }
            val from = calendar.time
            val today = Date()
            // Date is Comparable, so from..today builds a ClosedRange<Date> that both history use
            // cases take.
            val range = from..today
            // Follow-up work runs only for HasData results; a Fail skips it and is still returned
            // to the caller.
            if (it is UseCaseResult.HasData) {
                // Each call suspends until done, so the steps run strictly in this order.
                syncUser(true)
                resetSyncHiInformationUseCase()
                getHealthPreferencesUseCase()
                getUserGoalsAggregateUseCase()
                getHealthProfileUseCase()
                getStepGoalsHistoryUseCase(range)
                getWearingTimeHistoryUseCase(range)
                val userChanged = updateLastKnownUserPublicIdentifierUseCase()
                // A true result from the identifier update is the only trigger for deleting all
                // logs; false keeps them.
                if (userChanged) datalakeLogHandler.deleteAllLogs()
            }
        }

    /**
     * Time parts passed to Calendar.set for the range start; the month is given at the call site.
     */
    companion object {
        private const val YEAR = 2022
        private const val MINUTE = 0
        private const val HOUR = 0
        private const val DAY = 1
    }
}
