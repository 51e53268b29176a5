/*
 * Lets a picker screen read and change how many weeks apart cleaning reminders fall. The current
 * value comes as a flow from the reminder use case. Saving a new value runs the store call on the
 * injected dispatcher and then fires the navigation event, so the event follows the store call.
 */
package app.ixsaria.android.ui.devices.reminders

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ixsaria.domain.usecases.aggregates.ReminderAggregateUseCase
import app.ixsaria.ui.common.utils.ClickLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class FrequencyPickerViewModel @Inject constructor(
    private val reminderAggregateUseCase: ReminderAggregateUseCase,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    val cleaningReminderFrequencyInWeeksFlow: Flow<Int> = reminderAggregateUseCase.getCleaningReminderFrequencyInWeeksUseCase()
    /**
     * Fired only after the store call in setCleaningReminderFrequency returns.
     */
    val navigationDirectionLE = ClickLiveEvent()

    // Stores the cleaning reminder frequency in weeks, then fires the navigation event.
    fun setCleaningReminderFrequency(weeks: Int) {
        viewModelScope.launch(ioDispatcher) {
            reminderAggregateUseCase.setCleaningReminderFrequencyInWeeksUseCase(weeks)
            navigationDirectionLE.postFireEvent()
        }
    }
}
