/*
 * Declares storage for health entries: it saves lists of HealthData, streams the stored
 * HealthEntry items, and removes entries either one at a time by file name or all together.
 */
package app.ixsaria.domain.repositories.health

import app.ixsaria.domain.models.health.logs.HealthData
import app.ixsaria.domain.models.health.logs.HealthEntry

import kotlinx.coroutines.flow.Flow

interface HealthEntriesRepository {
    suspend fun getAllEntries(): Flow<HealthEntry>
    suspend fun removeEntry(fileName: String)
    suspend fun removeAllEntries()
    suspend fun saveHealthData(healthDataList: List<HealthData>)
}
