/*
 * Converts one SDK sync payload to HealthData, reporting an empty conversion as null.
 */
package app.ixsaria.data.repositories.sdkbasedrepositories

import app.ixsaria.data.mappers.toHealthData
import app.ixsaria.domain.models.health.logs.HealthData
import com.galvemex.mobilesdk.services.health.HealthSyncData

object SyncResultMapper: (HealthSyncData) -> HealthData? {
    override fun invoke(healthSyncData: HealthSyncData): HealthData? {
        val healthData = healthSyncData.toHealthData()
        // Returning null rather than an empty object marks a payload that produced no data.
        if(healthData.isEmpty()){
            return null
        }
        return healthData
    }

}
