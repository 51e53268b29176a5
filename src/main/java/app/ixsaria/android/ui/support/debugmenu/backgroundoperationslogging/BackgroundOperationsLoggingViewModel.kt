/*
 * Backs a debug screen that shows and toggles logging of background operations. The enabled flag
 * and the log entries come straight from use cases as flows, and each log item is mapped into a
 * display model. Toggling runs the setter use case on the injected dispatcher.
 */
package app.ixsaria.android.ui.support.debugmenu.backgroundoperationslogging

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ixsaria.android.ui.support.debugmenu.EventLog
import app.ixsaria.domain.models.debug.EventLogItem
import app.ixsaria.domain.usecases.background.debugmenu.GetBackgroundOperationsLogsUseCase
import app.ixsaria.domain.usecases.background.debugmenu.IsBackgroundOperationsLoggingEnabledUseCase
import app.ixsaria.domain.usecases.background.debugmenu.SetBackgroundOperationsLoggingEnabledUseCase
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class BackgroundOperationsLoggingViewModel @Inject constructor(
    isBackgroundOperationsLoggingEnabledUseCase: IsBackgroundOperationsLoggingEnabledUseCase,
    private val setBackgroundOperationsLoggingEnabledUseCase: SetBackgroundOperationsLoggingEnabledUseCase,
    private val getBackgroundOperationsLogsUseCase: GetBackgroundOperationsLogsUseCase,
    private val dispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * The zone is captured when the view model is created, so later changes to the device zone are
     * not picked up.
     */
    private val dateFormat = DateTimeFormatter
        .ofPattern("HH:mm", Locale.ENGLISH)
        .withZone(ZoneId.systemDefault())

    val isBackgroundOperationsLoggingEnabledFlow: Flow<Boolean> =
        isBackgroundOperationsLoggingEnabledUseCase()

    /**
     * The mapping runs separately for each collector and again on every emission.
     */
    val debugLogItemsFlow: Flow<List<EventLog>> = getBackgroundOperationsLogsUseCase().map { eventLogItems ->
        eventLogItems.map { it.toEventLog() }
    }

    fun changeBackgroundOperationsLoggingEnabled(enabled: Boolean) {
        // The launched write is cancelled if the view model is cleared first.
        viewModelScope.launch(dispatcher) {
            setBackgroundOperationsLoggingEnabledUseCase(enabled)
        }
    }

    /**
     * For parameters {a=1, b=2} the details become "a: 1\nb: 2". An empty map yields null rather
     * than an empty string.
     */
    private fun EventLogItem.toEventLog() = EventLog(
        eventName,
        parameters.entries
            .joinToString(separator = "\n") { "${it.key}: ${it.value}" }
            .run { if (parameters.isEmpty()) null else this },
        dateFormat.format(createdOn)
    )
}
