/*
 * Saves a daily step goal through StepGoalsViewModel, backed by an in-memory goals table and a
 * DataStore-backed preferences repository. Background work and event logging are proxies that
 * return null for every call. The first test enters a valid goal, saves it and waits for the exit
 * event, then checks that the goal reached both the table and the stored last goal. The second
 * checks how too large and unreadable input set the validity, warning and text LiveData.
 */
package app.ixsaria.health

import android.os.Looper
import app.ixsaria.data.repositories.local.DataStoreManager
import app.ixsaria.data.repositories.local.SharedPreferencesRepository
import app.ixsaria.domain.background.BackgroundManager
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.models.StepGoal
import app.ixsaria.domain.repositories.StepGoalsRepository
import app.ixsaria.domain.usecases.account.user.RemoveStepGoalUseCase
import app.ixsaria.domain.usecases.account.user.SendStepGoalUseCase
import app.ixsaria.domain.usecases.goals.GetLatestStepGoalUseCase
import app.ixsaria.domain.usecases.goals.SaveStepGoalsUseCase
import app.ixsaria.health.steps.goals.StepGoalsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.util.Date

/** Setting the daily step goal: what input counts, and where a saved goal goes. */
@RunWith(RobolectricTestRunner::class)
class StepGoalsTest {

    /** The goals table (the app's Room database is not built yet), keeping what is saved. */
    private class GoalsTable : StepGoalsRepository {
        /**
         * Saved goals are kept in the order saved, so the latest goal is the last element.
         */
        val goals = MutableStateFlow<List<StepGoal>>(emptyList())
        override fun getAllGoals(): Flow<List<StepGoal>> = goals
        override suspend fun saveGoal(goal: StepGoal) { goals.value = goals.value + goal }
        override fun deleteAll() { goals.value = emptyList() }
        /**
         * Keeps goals dated on or after the given date.
         */
        override fun deleteBefore(date: Date) { goals.value = goals.value.filter { !it.date.before(date) } }
        override fun getLatestGoalFlow(): Flow<StepGoal?> = goals.map { it.lastOrNull() }
        /**
         * Answers null for every date, whatever is saved.
         */
        override fun getLatestGoalForDateFlow(date: Date): Flow<StepGoal?> = flowOf(null)
    }

    private inline fun <reified T> nothingDone(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    private val table = GoalsTable()
    /**
     * lastStepGoal in these preferences is read back at the end of the first test.
     */
    private val preferences = SharedPreferencesRepository(DataStoreManager(RuntimeEnvironment.getApplication(), "step_goals_test"))
    private val background = nothingDone<BackgroundManager>()
    /**
     * Dispatchers.Unconfined runs the view model's coroutines inline on the calling thread.
     */
    private val viewModel = StepGoalsViewModel(
        SaveStepGoalsUseCase(table, preferences),
        GetLatestStepGoalUseCase(table),
        SendStepGoalUseCase(background),
        RemoveStepGoalUseCase(background),
        Dispatchers.Unconfined,
        nothingDone<EventLogger>(),
    )

    /**
     * Reads value right after subscribing, with no looper idle, unlike the health intro test.
     */
    private fun <T> androidx.lifecycle.LiveData<T>.current(): T? {
        observeForever {}
        return value
    }

    @Test
    fun aGoalFromOneToAHundredThousandStepsIsSavedAndKeptAsTheLastGoal() {
        // The last argument equals the text's length in each call here: 5 for "12000", 6 for
        // "150000" and 3 for "12a".
        viewModel.onStepValueChanged("12000", 0, 0, 5)
        assertEquals(true, viewModel.isValidInputLD.current())
        var exited = false
        // Subscribed before saveGoal, since a LiveEvent only reaches observers already present
        // when it fires.
        viewModel.exitClickedLE.observeForever { exited = true }

        viewModel.saveGoal()
        // Polls for up to five seconds, idling the main looper and sleeping, in case the save
        // finishes off the main thread.
        val end = System.currentTimeMillis() + 5000
        while (!exited && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        // On timeout the test fails here instead of hanging.
        assertTrue(exited)
        assertEquals(listOf(12000), table.goals.value.map { it.stepGoal })
        // The goal is also written as the last step goal in preferences.
        assertEquals(12000, runBlocking { preferences.lastStepGoal.getValue() })
    }

    @Test
    fun tooManyStepsWarnButUnreadableInputOnlyDisablesSaving() {
        // Above the hundred-thousand limit: invalid, and the warning is shown.
        viewModel.onStepValueChanged("150000", 0, 0, 6)
        assertEquals(false, viewModel.isValidInputLD.current())
        assertEquals(false, viewModel.shouldHideTextWarningLD.current())

        // Input that is not a number disables saving, keeps the warning hidden and clears the text
        // to an empty string.
        viewModel.onStepValueChanged("12a", 0, 0, 3)
        assertEquals(false, viewModel.isValidInputLD.current())
        assertEquals(true, viewModel.shouldHideTextWarningLD.current())
        assertEquals("", viewModel.stepsTextInputLD.current())
    }
}
