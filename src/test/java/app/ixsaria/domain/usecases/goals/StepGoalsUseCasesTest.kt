/*
 * Tests step goal deletion and reading the latest goal against an in-memory repository. Its goal
 * list is a MutableStateFlow that the use cases change and the tests read back directly.
 */
package app.ixsaria.domain.usecases.goals

import app.ixsaria.domain.extensions.getStartOfDay
import app.ixsaria.domain.extensions.plusDays
import app.ixsaria.domain.models.StepGoal
import app.ixsaria.domain.repositories.StepGoalsRepository
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Robolectric keeps the coroutine library's Android probe inside its sandbox, away from later tests.
@RunWith(RobolectricTestRunner::class)
class StepGoalsUseCasesTest {

    /** Goals kept in a list in saving order; the latest is the one with the newest date. */
    private class InMemoryStepGoals(vararg goals: StepGoal) : StepGoalsRepository {
        /**
         * Not private, so the tests can inspect the stored list after a use case runs.
         */
        val goals = MutableStateFlow(goals.toList())
        override fun getAllGoals(): Flow<List<StepGoal>> = goals
        override suspend fun saveGoal(goal: StepGoal) { goals.value += goal }
        override fun deleteAll() { goals.value = emptyList() }
        /**
         * Keeps goals dated at or after the given date, so a goal exactly at that instant
         * survives.
         */
        override fun deleteBefore(date: Date) { goals.value = goals.value.filter { !it.date.before(date) } }
        override fun getLatestGoalFlow() = goals.map { list -> list.maxByOrNull { it.date } }
        /**
         * The newest goal dated at or before the given date, or null when there is none.
         */
        override fun getLatestGoalForDateFlow(date: Date) =
            goals.map { list -> list.filter { !it.date.after(date) }.maxByOrNull { it.date } }
    }

    /**
     * Both goals in the first test are at least a week old, so none of them is dated today.
     */
    private val lastWeek = Date().plusDays(-7)

    @Test
    fun deletingHistoryKeepsTheLatestGoalForToday() = runBlocking {
        val repository = InMemoryStepGoals(StepGoal(5000, lastWeek.plusDays(-1)), StepGoal(8000, lastWeek))

        // With false, the expected result is that the 8000 goal, the newer of the two, is kept and
        // moved to today or later, while the 5000 goal is removed.
        DeleteStepGoalsUseCase(repository)(false)

        val kept = repository.goals.value.single()
        assertEquals(8000, kept.stepGoal)
        assertTrue(!kept.date.before(Date().getStartOfDay()))
    }

    @Test
    fun deletingAllLeavesNoGoalAndReadersGetThePlaceholder() = runBlocking {
        val repository = InMemoryStepGoals(StepGoal(8000, lastWeek))

        DeleteStepGoalsUseCase(repository)(true)

        assertTrue(repository.goals.value.isEmpty())
        // The repository now yields null, yet the use case still emits a StepGoal; only its
        // stepGoal is null.
        assertNull(GetLatestStepGoalForDateUseCase(repository)(Date()).first().stepGoal)
    }
}
