/*
 * Converts step goals between the domain StepGoal and the rows handled by StepGoalsDao. Reads map
 * each emission of the DAO's flows through the row mapper, and writes and deletes go straight to
 * the DAO.
 */
package app.ixsaria.data.repositories

import app.ixsaria.data.mappers.toStepGoal
import app.ixsaria.data.mappers.toPersistedStepGoal
import app.ixsaria.data.repositories.room.daos.StepGoalsDao
import app.ixsaria.domain.models.StepGoal
import app.ixsaria.domain.repositories.StepGoalsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.util.Date
import javax.inject.Inject

/**
 * StepGoalsRepository kept in the app's Room database.
 */
class PersistedStepGoalsRepository @Inject constructor(
    private val stepGoalsDao: StepGoalsDao,
) : StepGoalsRepository {

    /**
     * Each list the DAO emits is converted element by element, so observers get a fresh list on
     * every DAO emission.
     */
    override fun getAllGoals(): Flow<List<StepGoal>> =
        stepGoalsDao.getAllGoals().map { goals -> goals.map { it.toStepGoal() } }

    override suspend fun saveGoal(goal: StepGoal) {
        stepGoalsDao.save(goal.toPersistedStepGoal())
    }

    override fun deleteAll() = stepGoalsDao.deleteAll()

    override fun deleteBefore(date: Date) = stepGoalsDao.deleteAllBeforeDate(date)

    /**
     * When there is no goal the DAO gives null, and that null passes through without being
     * converted.
     */
    override fun getLatestGoalFlow(): Flow<StepGoal?> = stepGoalsDao.selectLatestGoal().map { it?.toStepGoal() }

    /**
     * Same null handling; which goal counts as the latest for the date is decided by the DAO
     * query.
     */
    override fun getLatestGoalForDateFlow(date: Date): Flow<StepGoal?> =
        stepGoalsDao.selectLatestGoalForDate(date).map { it?.toStepGoal() }
}
