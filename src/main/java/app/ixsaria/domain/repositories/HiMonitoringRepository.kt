/*
 * Extends AnalyticsCollectionTrigger with battery and license state per HiSide as StateFlows and
 * rechargeable and logging-progress flags as plain Flows. It also adds a suspending wearing-time
 * read whose map values may be null.
 */
package app.ixsaria.domain.repositories

import app.ixsaria.domain.models.Hi
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.health.wearingtime.LegacyWearingTimeData
import app.ixsaria.domain.models.monitoring.RogerLicenseInformation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface HiMonitoringRepository : AnalyticsCollectionTrigger {

    val batteryLevelFlow: StateFlow<Map<HiSide, Int>>

    val rogerLicenseFlow: StateFlow<Map<HiSide, RogerLicenseInformation>>

    suspend fun getWearingTime(): Map<Hi, LegacyWearingTimeData?>

    val areRechargeableHisFlow: Flow<Boolean>

    val isLogDataToAnalyticsLoggerInProgressFlow: Flow<Boolean>
}
