/*
 * Holds the step goal being edited: typed text and the stored goal both write one integer
 * LiveData, from which validity, warning visibility and a formatted label are derived. Saving
 * stores the goal locally, then either sends it or removes it remotely depending on whether it
 * holds a value, logs the matching event and fires the exit event last.
 */
package app.ixsaria.health.steps.goals

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ixsaria.android.common.R
import app.ixsaria.data.extensions.sendGoalStepsRemoveEvent
import app.ixsaria.data.extensions.sendGoalStepsSetEvent
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.models.StepGoal
import app.ixsaria.domain.usecases.account.user.RemoveStepGoalUseCase
import app.ixsaria.domain.usecases.account.user.SendStepGoalUseCase
import app.ixsaria.domain.usecases.goals.GetLatestStepGoalUseCase
import app.ixsaria.domain.usecases.goals.SaveStepGoalsUseCase
import app.ixsaria.health.view.averageheader.AverageHeaderView
import app.ixsaria.ui.common.ui.common.ToolbarManager
import app.ixsaria.ui.common.utils.ClickLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

private const val START_GOAL_VALUE = 0
private const val START_TEXT_INPUT_VALUE = ""

/**
 * Upper bound shared by the validity and warning checks.
 */
private const val MAX_VALUE = 100000

class StepGoalsViewModel @Inject constructor(
    private val saveStepGoalsUseCase: SaveStepGoalsUseCase,
    getLatestStepGoalUseCase: GetLatestStepGoalUseCase,
    private val sendStepGoalUseCase: SendStepGoalUseCase,
    private val removeStepGoalUseCase: RemoveStepGoalUseCase,
    private val ioDispatcher: CoroutineDispatcher,
    private val eventLogger: EventLogger
) : ViewModel() {

    /**
     * The only source for the derived LiveData below; the prefill in init and onStepValueChanged
     * both write here.
     */
    private val newGoalValueLD = MutableLiveData(START_GOAL_VALUE)
    val stepsTextInputLD = MutableLiveData(START_TEXT_INPUT_VALUE)

    /**
     * Zero, which empty or unparsable text yields, makes the input invalid, as does 100001.
     */
    val isValidInputLD = newGoalValueLD.map {
        it in 1..MAX_VALUE
    }

    /**
     * Unlike isValidInputLD this accepts 0, so an empty field shows no warning while 100001 does.
     */
    val shouldHideTextWarningLD = newGoalValueLD.map {
        it in 0..MAX_VALUE
    }

    /**
     * Emits a function of Context so the view formats the value with its own resources.
     */
    val userInputLD by lazy {
        newGoalValueLD.map { value ->
            { context: Context ->
                AverageHeaderView
                    .ChartValuePattern
                    .STEPS
                    .getSingleValue(value, context)
            }
        }
    }

    val toolbarManager = ToolbarManager
        .Builder()
        .withoutInfoButton()
        .withTitleResource(R.string.setup_goals_steps_title)
        .build()

    val exitClickedLE = ClickLiveEvent()

    val showKeyboardLE = ClickLiveEvent()

    init {
        // Prefill the input with the stored goal, if one is set
        viewModelScope.launch(ioDispatcher) {
            // Runs on ioDispatcher, so the value is set with postValue rather than assigned
            // directly.
            getLatestStepGoalUseCase().collect { stepGoal ->
                if (stepGoal != GetLatestStepGoalUseCase.NO_GOAL_SET) {
                    stepGoal.stepGoal?.let { newGoalValueLD.postValue(it) }
                }
            }
        }
    }

    fun saveGoal() {
        saveStepGoal(StepGoal(newGoalValueLD.value))
    }

    fun removeGoal() {
        saveStepGoal(StepGoal())
    }

    private fun saveStepGoal(stepGoal: StepGoal) {
        // Launched on viewModelScope's default dispatcher; exitClickedLE fires only after the save
        // and the remote call have returned, and a null stepGoal takes the removal path.
        viewModelScope.launch {
            saveStepGoalsUseCase(stepGoal)
            if (stepGoal.stepGoal != null) {
                sendStepGoalUseCase()
                eventLogger.sendGoalStepsSetEvent()
            } else {
                removeStepGoalUseCase()
                eventLogger.sendGoalStepsRemoveEvent()
            }
            exitClickedLE.fireEvent()
        }
    }

    fun onStepValueChanged(
        newText: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        val enteredValue = newText.toString()

        val newValue = if (enteredValue.isBlank()) {
            0
        } else {
            // Text that does not parse as an Int, such as a number above Int.MAX_VALUE, falls back
            // to 0.
            runCatching { Integer.parseInt(enteredValue) }.getOrDefault(0)
        }

        // Skips the assignment when the value is unchanged, so observers are not re-notified.
        if (newGoalValueLD.value == null || newGoalValueLD.value != newValue) {
            newGoalValueLD.value = newValue
        }

        // Writing the parsed value back normalises the field: "007" becomes "7" and 0 becomes an
        // empty field instead of "0".
        val stepsString = if (newValue == 0) {
            ""
        } else {
            newValue.toString()
        }

        stepsTextInputLD.postValue(stepsString)
    }
}
