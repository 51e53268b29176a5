/*
 * Exposes a parameterless flow of event log items from the debug logging repository, limited to
 * the entry types this history covers.
 */
package app.ixsaria.domain.usecases.logging

import app.ixsaria.domain.models.debug.EventLogItem
import app.ixsaria.domain.repositories.DebugLoggingRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/** Use case for accessing all history items related to event logging. */
data class GetAllEventLogHistoryUseCase @Inject constructor(
    private val debugLoggingRepository: DebugLoggingRepository
): FlowUnitBaseUseCase<List<EventLogItem>> {

    override fun invoke(params: Unit): Flow<List<EventLogItem>> {
        // Only LOG and SCREEN_VIEW are passed to fetchAll, so any other EventLogItem type is not
        // requested here.
        return debugLoggingRepository.fetchAll(listOf(EventLogItem.Type.LOG, EventLogItem.Type.SCREEN_VIEW))
    }
}
