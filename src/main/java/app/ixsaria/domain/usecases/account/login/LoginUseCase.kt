/*
 * Logs in through the account repository and, only when the result is HasData, runs a fixed
 * sequence of follow-up use cases. The follow-ups sync the user, reset sync information, fetch
 * preferences, goals, consents and the health profile, and load three histories over one shared
 * date range. That range runs from a start built from the class fields up to the current moment.
 * Return values of the follow-ups are ignored except the identifier update, whose true result
 * deletes all datalake logs.
 */
package app.ixsaria.domain.usecases.account.login

import app.ixsaria.domain.logger.DatalakeLogHandler
import app.ixsaria.domain.models.AppAuthError
import app.ixsaria.domain.repositories.AccountRepository
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.account.user.GetHealthPreferencesUseCase
import app.ixsaria.domain.usecases.account.user.GetHealthProfileUseCase
import app.ixsaria.domain.usecases.account.user.GetUserGoalsAggregateUseCase
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import app.ixsaria.domain.usecases.consents.FetchUserConsentsUseCase
import app.ixsaria.domain.usecases.health.GetHealthProfileHistoryUseCase
import app.ixsaria.domain.usecases.health.healthdata.GetStepGoalsHistoryUseCase
import app.ixsaria.domain.usecases.health.healthdata.GetWearingTimeHistoryGoalsUseCase
import app.ixsaria.domain.usecases.remove.ResetSyncHiInformationUseCase
import app.ixsaria.domain.usecases.user.SyncUserUseCase
import app.ixsaria.domain.usecases.user.UpdateLastKnownUserPublicIdentifierUseCase
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

class LoginUseCase @Inject constructor(
    private val accountRepository: AccountRepository,
    private val syncUser: SyncUserUseCase,
    private val resetSyncHiInformationUseCase: ResetSyncHiInformationUseCase,
    private val getHealthPreferencesUseCase: GetHealthPreferencesUseCase,
    private val fetchUserConsentsUseCase: FetchUserConsentsUseCase,
    private val getUserGoalsAggregateUseCase: GetUserGoalsAggregateUseCase,
    private val getStepGoalsHistoryUseCase: GetStepGoalsHistoryUseCase,
    private val getHealthProfileUseCase: GetHealthProfileUseCase,
    private val getWearingTimeHistoryUseCase: GetWearingTimeHistoryGoalsUseCase,
    private val getHealthProfileHistoryUseCase: GetHealthProfileHistoryUseCase,
    private val updateLastKnownUserPublicIdentifierUseCase: UpdateLastKnownUserPublicIdentifierUseCase,
    private val datalakeLogHandler: DatalakeLogHandler
) : UnitSuspendedBaseUseCase<UseCaseResult<Unit, AppAuthError>> {

    /**
     * Together with Calendar.FEBRUARY in invoke, these four fields set the fixed start of the
     * history range.
     */
    private val year = 2022
    private val day = 1
    private var hour = 0
    private var minute = 0

    override suspend operator fun invoke(params: Unit): UseCaseResult<Unit, AppAuthError> {
        
        val loginResult = accountRepository.login()

        // History is requested from the fixed start date until now
        val startCal = Calendar.getInstance()
        // The five-argument set leaves seconds and milliseconds at the current time's values, so
        // the start instant varies slightly between calls.
        startCal.set(year, Calendar.FEBRUARY, day, hour, minute)
        val startDate = startCal.time
        val endDate = Date()
        // Dates are Comparable, so this builds a ClosedRange<Date> that is passed unchanged to all
        // three history use cases.
        val dateRange = startDate..endDate

        // Any result that is not HasData is returned as is, and no follow-up use case runs.
        if (loginResult !is UseCaseResult.HasData) {
            return loginResult
        }

        syncUser(true)
        resetSyncHiInformationUseCase()
        getHealthPreferencesUseCase()
        getUserGoalsAggregateUseCase()
        fetchUserConsentsUseCase()
        getHealthProfileUseCase()
        getStepGoalsHistoryUseCase(dateRange)
        getWearingTimeHistoryUseCase(dateRange)
        getHealthProfileHistoryUseCase(dateRange)
        // A true result triggers deletion of all datalake logs.
        val shouldDeleteLogs = updateLastKnownUserPublicIdentifierUseCase()
        if (shouldDeleteLogs) {
            datalakeLogHandler.deleteAllLogs()
        }

        // The login result is returned even though the follow-up calls above ran.
        return loginResult

    }
}
