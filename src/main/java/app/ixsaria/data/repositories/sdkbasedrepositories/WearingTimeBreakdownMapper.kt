package app.ixsaria.data.repositories.sdkbasedrepositories

import app.ixsaria.data.mappers.toWearingTimeDataBreakdownMap
import app.ixsaria.domain.models.HiShortDeviceInfo
import app.ixsaria.domain.models.health.wearingtime.WearingTimeDataBreakdown
import com.galvemex.mobilesdk.services.health.DeviceInfo
import com.galvemex.mobilesdk.services.health.HealthStatisticsBreakdown
import com.galvemex.mobilesdk.services.health.UsageTime
import java.util.Date

/**
 * Maps the wearing time breakdown per device. Without data, an empty breakdown for the
 * requested range is returned under the dummy right-side device.
 */
class WearingTimeBreakdownMapper(val startDate: Date, val endDate: Date) : (Map<DeviceInfo, HealthStatisticsBreakdown<UsageTime>>) -> Map<HiShortDeviceInfo, WearingTimeDataBreakdown> {
    override fun invoke(wearingTimeBreakdown: Map<DeviceInfo, HealthStatisticsBreakdown<UsageTime>>): Map<HiShortDeviceInfo, WearingTimeDataBreakdown> {
        // The result is keyed by device, so the empty fallback still carries one key. Callers get
        // a single right-side entry instead of an empty map.
        return if (wearingTimeBreakdown.isNotEmpty()) wearingTimeBreakdown.toWearingTimeDataBreakdownMap()
            else mapOf(HiShortDeviceInfo.DUMMY_DEVICE_INFO_FOR_RIGHT_SIDE to WearingTimeDataBreakdown(emptyList(), startDate, endDate))
    }
}
