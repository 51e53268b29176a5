/*
 * Converts wearing time goals between the domain WearingTimeGoal and the rows handled by
 * WearingTimeGoalsDao. Reads map each emission of the DAO's flows through the row mapper, and
 * writes and deletes go straight to the DAO.
 */
package app.ixsaria.data.repositories

import app.ixsaria.data.mappers.toWearingTimeGoal
import app.ixsaria.data.mappers.toPersistedWearingTimeGoal
import app.ixsaria.data.repositories.room.daos.WearingTimeGoalsDao
import app.ixsaria.domain.models.wearingtime.WearingTimeGoal
import app.ixsaria.domain.repositories.WearingTimeGoalsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.util.Date
import javax.inject.Inject

/**
 * WearingTimeGoalsRepository kept in the app's Room database.
 */
class PersistedWearingTimeGoalsRepository @Inject constructor(
    private val wearingTimeGoalsDao: WearingTimeGoalsDao,
) : WearingTimeGoalsRepository {

    /**
     * Each list the DAO emits is converted element by element, so observers get a fresh list on
     * every DAO emission.
     */
    override fun getAllGoals(): Flow<List<WearingTimeGoal>> =
        wearingTimeGoalsDao.getAllGoals().map { goals -> goals.map { it.toWearingTimeGoal() } }

    override suspend fun saveGoal(goal: WearingTimeGoal) {
        // The goal is converted to its row form first; the DAO decides whether a save adds a row
        // or replaces one.
        wearingTimeGoalsDao.save(goal.toPersistedWearingTimeGoal())
    }

    override fun deleteAll() = wearingTimeGoalsDao.deleteAll()

    /**
     * Whether a goal dated exactly at the cutoff is removed depends on the DAO query.
     */
    override fun deleteBefore(date: Date) = wearingTimeGoalsDao.deleteAllBeforeDate(date)

    /**
     * When there is no goal the DAO gives null, and that null passes through without being
     * converted.
     */
    override fun getLatestGoalFlow(): Flow<WearingTimeGoal?> = wearingTimeGoalsDao.selectLatestGoal().map { it?.toWearingTimeGoal() }

    /**
     * Same null handling; which goal counts as the latest for the date is decided by the DAO
     * query.
     */
    override fun getLatestGoalForDateFlow(date: Date): Flow<WearingTimeGoal?> =
        wearingTimeGoalsDao.selectLatestGoalForDate(date).map { it?.toWearingTimeGoal() }
}
