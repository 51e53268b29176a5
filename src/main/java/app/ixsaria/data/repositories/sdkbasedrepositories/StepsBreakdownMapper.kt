/*
 * Converts the per-device step count map from the SDK into the domain StepsDataBreakdown.
 */
package app.ixsaria.data.repositories.sdkbasedrepositories

import app.ixsaria.data.mappers.extractStepsDataBreakdown
import app.ixsaria.domain.models.health.steps.StepsDataBreakdown
import com.galvemex.mobilesdk.services.health.DeviceInfo
import com.galvemex.mobilesdk.services.health.HealthStatisticsBreakdown
import com.galvemex.mobilesdk.services.health.StepCount
import java.util.Date

// Falls back to an empty breakdown for the requested range when the SDK returns no data.
class StepsBreakdownMapper(val startDate: Date, val endDate: Date) : (Map<DeviceInfo, HealthStatisticsBreakdown<StepCount>>) -> StepsDataBreakdown {
    override fun invoke(stepsBreakdown: Map<DeviceInfo, HealthStatisticsBreakdown<StepCount>>): StepsDataBreakdown {
        // With no devices in the map the result holds an empty list bounded by startDate and
        // endDate, keeping the requested range visible; otherwise extractStepsDataBreakdown builds
        // it and the constructor dates go unused.
        return if (stepsBreakdown.isNotEmpty()) stepsBreakdown.extractStepsDataBreakdown()
            else StepsDataBreakdown(emptyList(), startDate, endDate)
    }
}
