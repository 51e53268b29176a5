/*
 * Supplies the debug log entries of two types, background operations and backend responses, as one
 * flow read from the debug logging repository.
 */
package app.ixsaria.domain.usecases.background.debugmenu

import app.ixsaria.domain.models.debug.EventLogItem
import app.ixsaria.domain.repositories.DebugLoggingRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetBackgroundOperationsLogsUseCase @Inject constructor(
    private val debugLoggingRepository: DebugLoggingRepository
): FlowUnitBaseUseCase<List<EventLogItem>> {

    /**
     * The Unit parameter is unused, and the two-type filter is fixed here rather than passed in by
     * callers.
     */
    override fun invoke(params: Unit): Flow<List<EventLogItem>> =
        debugLoggingRepository.fetchAll(
            listOf(EventLogItem.Type.BACKGROUND_OPS, EventLogItem.Type.BACKEND_RESPONSE)
        )
}
