/*
 * Stores step goals with their eventTime and answers which goal applies at a given moment: the
 * latest one set on or before that moment.
 */
package app.ixsaria.data.repositories.room.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.ixsaria.data.models.PersistedStepGoal
import kotlinx.coroutines.flow.Flow
import java.util.Date

@Dao
interface StepGoalsDao {
    /**
     * REPLACE overwrites a row with the same primary key instead of failing, and the rowid is
     * returned.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(persistedStepGoal: PersistedStepGoal): Long

    /**
     * Example: with goals at times 100 and 200, a date of 150 emits the goal at 100. A date
     * earlier than every goal emits null.
     */
    @Query(value = "SELECT * FROM step_goals WHERE eventTime <= :date ORDER BY eventTime DESC LIMIT 1")
    fun selectLatestGoalForDate(date: Date): Flow<PersistedStepGoal?>

    @Query(value = "SELECT * FROM step_goals ORDER BY eventTime DESC LIMIT 1")
    fun selectLatestGoal(): Flow<PersistedStepGoal?>

    @Query(value = "SELECT * FROM step_goals")
    fun getAllGoals(): Flow<List<PersistedStepGoal>>

    @Query(value = "DELETE FROM step_goals")
    fun deleteAll()

    /**
     * The strict less-than keeps a goal set exactly at date.
     */
    @Query(value = "DELETE FROM step_goals WHERE eventTime < :date")
    fun deleteAllBeforeDate(date: Date)
}
