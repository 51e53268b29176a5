/*
 * Declares one suspending call that uploads a single HealthData item and reports the outcome as a
 * SyncHealthDataResult.
 */
package app.ixsaria.domain.repositories.health

import app.ixsaria.domain.models.health.logs.HealthData
import app.ixsaria.domain.usecases.background.SyncHealthDataResult

interface HealthDataUploadRepository {
    suspend fun syncData(healthData: HealthData): SyncHealthDataResult
}
