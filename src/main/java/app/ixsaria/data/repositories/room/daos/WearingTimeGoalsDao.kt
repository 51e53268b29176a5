/*
 * Mirrors StepGoalsDao for wearing-time goals. Each goal carries an eventTime, and the goal in
 * force at a moment is the newest one with eventTime on or before it.
 */
package app.ixsaria.data.repositories.room.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.ixsaria.data.models.PersistedWearingTimeGoal
import kotlinx.coroutines.flow.Flow
import java.util.Date

@Dao
interface WearingTimeGoalsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(persistedWearingTimeGoal: PersistedWearingTimeGoal): Long

    /**
     * With goals at 100 and 200, a date of 200 emits the goal at 200 because the bound is
     * inclusive, and a date of 50 emits null.
     */
    @Query(value = "SELECT * FROM wearing_time_goals WHERE eventTime <= :date ORDER BY eventTime DESC LIMIT 1")
    fun selectLatestGoalForDate(date: Date): Flow<PersistedWearingTimeGoal?>

    @Query(value = "SELECT * FROM wearing_time_goals ORDER BY eventTime DESC LIMIT 1")
    fun selectLatestGoal(): Flow<PersistedWearingTimeGoal?>

    @Query(value = "SELECT * FROM wearing_time_goals")
    fun getAllGoals(): Flow<List<PersistedWearingTimeGoal>>

    @Query(value = "DELETE FROM wearing_time_goals")
    fun deleteAll()

    /**
     * A goal set exactly at date stays. If every goal is older than date, selectLatestGoalForDate
     * then emits null for any later date.
     */
    @Query(value = "DELETE FROM wearing_time_goals WHERE eventTime < :date")
    fun deleteAllBeforeDate(date: Date)
}
