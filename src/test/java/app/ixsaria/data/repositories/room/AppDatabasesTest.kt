/*
 * Builds each Room database in memory for a single test and closes it at the end. Main-thread
 * queries are allowed because runBlocking runs the DAO calls on the test's own thread. One test
 * goes through the step-goal repository, and the other goes straight to the logging DAO.
 */
package app.ixsaria.data.repositories.room

import android.content.Context
import androidx.room.Room
import app.ixsaria.data.models.debug.entries.DataLoggingFileInfoEntry
import app.ixsaria.data.repositories.PersistedStepGoalsRepository
import app.ixsaria.domain.models.StepGoal
import app.ixsaria.domain.models.debug.DataLoggingFileUploadStatus
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

/**
 * The app's two Room databases, opened in memory through their generated implementations.
 */
@RunWith(RobolectricTestRunner::class)
class AppDatabasesTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun stepGoalsKeepTheirHistoryAndTheLatestGoalForADateIsTheOneSetBeforeIt() = runBlocking {
        val database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
        val repository = PersistedStepGoalsRepository(database.stepGoalsDao())

        // Goals are saved at 1 000 and 3 000 ms. A query for 2 000 ms must return the 6000 goal
        // set before that date, not the later 8000 one, while the latest goal overall is 8000.
        repository.saveGoal(StepGoal(stepGoal = 6000, date = Date(1_000)))
        repository.saveGoal(StepGoal(stepGoal = 8000, date = Date(3_000)))

        assertEquals(2, repository.getAllGoals().first().size)
        assertEquals(6000, repository.getLatestGoalForDateFlow(Date(2_000)).first()?.stepGoal)
        assertEquals(8000, repository.getLatestGoalFlow().first()?.stepGoal)
        database.close()
    }

    @Test
    fun aLoggedFileKeepsItsPayloadContextAndTakesItsUploadStatus() = runBlocking {
        val database = Room.inMemoryDatabaseBuilder(context, DebugDatabase::class.java).allowMainThreadQueries().build()
        val dao = database.dataLoggingFileInfoDao()

        // The JSON payload given here is where the context id read back below comes from.
        dao.save(DataLoggingFileInfoEntry.create("""{"health/v1": [{"HearingDeviceContextId": "ctx-1"}]}""", "log-1.json"))
        // The status is updated by file name, the same name given when the entry was saved.
        dao.updateStatus("log-1.json", DataLoggingFileUploadStatus.FAILURE, "no network")

        val entry = dao.getAll().first().single()
        assertEquals(DataLoggingFileUploadStatus.FAILURE, entry.uploadStatus)
        assertEquals("no network", entry.errorMessage)
        assertEquals("ctx-1", entry.contentContext?.hearingContextID)
        database.close()
    }
}
