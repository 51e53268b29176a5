/*
 * Sends a step-count goal as an extension of PersistedUserRepository, using its internal
 * accountRequestApi. It returns the raw ApiResult for healthGoalsRequest to unwrap.
 */
package app.ixsaria.data.repositories.backend

import app.ixsaria.data.services.ApiResult

import com.galvemex.backend.common.GoalsResponse
import com.galvemex.backend.common.StepCountGoal

internal suspend fun PersistedUserRepository.sendStepGoalRequest(goal: StepCountGoal): ApiResult<GoalsResponse> {
    return accountRequestApi.sendHealthGoal(stepCountGoal = goal)
}
