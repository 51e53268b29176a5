/*
 * Backs a screen for setting or clearing a wearing-time goal. On creation it collects the latest
 * stored goal on the IO dispatcher and passes it through onTimeSelected, which posts both the time
 * and whether it is nonzero. The time is shown through a Context-taking formatter lambda. Saving
 * or removing stores the goal, calls the matching send or remove use case, logs an event, then
 * fires the exit event on the main dispatcher.
 */
package app.ixsaria.health.wearingtime.goals

import android.content.Context
import android.text.Spannable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.ixsaria.android.common.R
import app.ixsaria.android.di.MainDispatcher
import app.ixsaria.data.extensions.sendGoalWearingTimeRemoveEvent
import app.ixsaria.data.extensions.sendGoalWearingTimeSetEvent
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.models.wearingtime.WearingTimeGoal
import app.ixsaria.domain.models.wearingtime.WearingTimeGoalsTime
import app.ixsaria.domain.usecases.account.user.RemoveUsageTimeGoalUseCase
import app.ixsaria.domain.usecases.account.user.SendUsageTimeGoalUseCase
import app.ixsaria.domain.usecases.goals.GetLatestWearingTimeGoalUseCase
import app.ixsaria.domain.usecases.goals.SaveWearingTimeGoalsUseCase
import app.ixsaria.ui.common.ui.common.ToolbarManager
import app.ixsaria.ui.common.utils.ClickLiveEvent
import app.ixsaria.ui.common.utils.TimeFormatter
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WearingTimeGoalsViewModel @Inject constructor(
    private val saveWearingTimeGoalsUseCase: SaveWearingTimeGoalsUseCase,
    getLatestWearingTimeGoalUseCase: GetLatestWearingTimeGoalUseCase,
    private val sendUsageTimeGoalUseCase: SendUsageTimeGoalUseCase,
    private val ioDispatcher: CoroutineDispatcher,
    @MainDispatcher private val mainDispatcher: CoroutineDispatcher,
    private val removeUsageTimeGoalUseCase: RemoveUsageTimeGoalUseCase,
    private val eventLogger: EventLogger
) : ViewModel() {

    companion object {
        const val DEFAULT_TIME_VALUE = 0
    }

    /**
     * Starts at 0h 0m, so isValidTimeLD stays false until a nonzero time is selected or loaded.
     */
    private val newGoalValueLD = MutableLiveData(WearingTimeGoalsTime(
        DEFAULT_TIME_VALUE, DEFAULT_TIME_VALUE))
    val isValidTimeLD: MutableLiveData<Boolean> = MutableLiveData(false)

    init {
        viewModelScope.launch(ioDispatcher) {
            // The collection lasts as long as viewModelScope, so each stored goal that arrives
            // replaces the user's current selection. Emissions without a goal are skipped, which
            // leaves the defaults in place.
            getLatestWearingTimeGoalUseCase()
                .mapNotNull { it.wearingTimeGoal }
                .collect {
                    onTimeSelected(it.hours, it.minutes)
                }
        }
    }

    val toolbarManager = ToolbarManager.Builder()
        .withoutInfoButton()
        .withTitleResource(R.string.setup_goals_wearingtime_title)
        .build()

    val exitClickedLE = ClickLiveEvent()
    val showTimePickerLE = ClickLiveEvent()
    val userInputLD: LiveData<(Context) -> Spannable> by lazy {
        // Each time is mapped to a lambda, so formatting waits until the view supplies a Context.
        newGoalValueLD.map { time ->
            { context: Context -> TimeFormatter.toFormattedTimeSpannable(time.hours, time.minutes, context) }
        }
    }

    fun saveGoal() {
        saveWearingTimeGoal(
            WearingTimeGoal(newGoalValueLD.value)
        )
    }

    fun removeGoal() {
        saveWearingTimeGoal(WearingTimeGoal())
    }

    private fun saveWearingTimeGoal(wearingTimeGoal: WearingTimeGoal) {
        viewModelScope.launch(ioDispatcher) {
            saveWearingTimeGoalsUseCase(
                wearingTimeGoal)
            // A null goal takes the removal path, and any other goal takes the send path.
            if (wearingTimeGoal.wearingTimeGoal != null) {
                sendUsageTimeGoalUseCase()
                eventLogger.sendGoalWearingTimeSetEvent()
            }
            else {
                removeUsageTimeGoalUseCase()
                eventLogger.sendGoalWearingTimeRemoveEvent()
            }
            // The exit event is fired only after the save and follow-up calls finish.
            withContext(mainDispatcher) {
                exitClickedLE.fireEvent()
            }
        }
    }

    fun onTimeSelected(hours: Int, minutes: Int) {
        newGoalValueLD.postValue(
            WearingTimeGoalsTime(hours, minutes)
        )
        // postValue is used because the loader calls this from the IO dispatcher. For example, 0h
        // 0m gives false and 0h 15m gives true.
        isValidTimeLD.postValue(hours > 0 || minutes > 0)
    }
}
