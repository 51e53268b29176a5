/*
 * Turns the stored event log history into display rows for a debug screen, filtered by a selected
 * tab and a search text. The history flow, the tab index and the lowercased query are combined, so
 * a change to any one of them recomputes the whole list. switchTab and search only write the two
 * state flows and leave the filtering to the combine.
 */
package app.ixsaria.android.ui.support.debugmenu.logger

import androidx.lifecycle.ViewModel
import app.ixsaria.android.ui.support.debugmenu.EventLog
import app.ixsaria.domain.models.debug.EventLogItem
import app.ixsaria.domain.usecases.logging.GetAllEventLogHistoryUseCase
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

class DebugEventLoggerViewModel @Inject constructor(
    getAllEventLogHistoryUseCase: GetAllEventLogHistoryUseCase,
) : ViewModel() {
    /**
     * Holds the query already lowercased by search; null or empty means no text filter is applied.
     */
    private val filterSearchFlow = MutableStateFlow<String?>(null)

    private val dateFormat = DateTimeFormatter.ofPattern("HH:mm", Locale.ENGLISH)
        .withZone(ZoneId.systemDefault())

    /**
     * Each parameter becomes one "key: value" line joined by newlines, so {a=1, b=2} gives "a:
     * 1\nb: 2". An empty map gives a null parameter rather than an empty string. The time shows
     * hours and minutes in the device's zone.
     */
    private fun EventLogItem.toEventLog(): EventLog {
        return EventLog(
            name = eventName,
            parameter = parameters.takeIf { it.isNotEmpty() }?.entries?.joinToString("\n") {
                "${it.key}: ${it.value}"
            },
            date = dateFormat.format(createdOn),
        )
    }

    /**
     * Holds an ordinal of EventLogItem.Type, starting at LOG, and is used as an index into
     * Type.entries. A value passed to switchTab must therefore be a valid ordinal.
     */
    val filterTabFlow = MutableStateFlow(EventLogItem.Type.LOG.ordinal)

    /**
     * The search is a substring test on the lowercased event name, so the query "net" keeps an
     * event named "NetworkError".
     */
    val debugLogItemsFlow: Flow<List<EventLog>> =
        combine(
            getAllEventLogHistoryUseCase(),
            filterTabFlow,
            filterSearchFlow,
        ) { items: List<EventLogItem>, tabFilterIndex, searchFilter ->
            items.asSequence()
                .filter { it.eventType == EventLogItem.Type.entries[tabFilterIndex] }
                .filter { it -> if (!searchFilter.isNullOrEmpty()) it.eventName.lowercase().contains(searchFilter) else true }
                .map { it.toEventLog() }
                .toList()
        }

    fun switchTab(index: Int) {
        filterTabFlow.value = index
    }

    fun search(query: String?) {
        filterSearchFlow.value = query?.lowercase()
    }
}
