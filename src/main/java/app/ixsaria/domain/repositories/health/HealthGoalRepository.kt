/*
 * Declares a generic store for goals of any type T. Goal lists are observable as flows, and goals
 * can be saved, deleted in full, or deleted before a date.
 */
package app.ixsaria.domain.repositories.health

import java.util.Date

import kotlinx.coroutines.flow.Flow

interface HealthGoalRepository<T> {
    fun getAllGoals(): Flow<List<T>>

    suspend fun saveGoal(goal: T)

    fun deleteAll()

    fun deleteBefore(date: Date)

    fun getLatestGoalFlow(): Flow<T?>

    fun getLatestGoalForDateFlow(date: Date): Flow<T?>
}
