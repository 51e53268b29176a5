/*
 * Turns the per-device calories map from the SDK into the domain CaloriesDataBreakdown.
 */
package app.ixsaria.data.repositories.sdkbasedrepositories

import app.ixsaria.data.mappers.extractCaloriesDataBreakdown
import app.ixsaria.domain.models.health.calories.CaloriesDataBreakdown
import com.galvemex.mobilesdk.services.health.DeviceInfo
import com.galvemex.mobilesdk.services.health.Energy
import com.galvemex.mobilesdk.services.health.HealthStatisticsBreakdown
import java.util.Date

// Falls back to an empty breakdown for the requested range when the SDK returns no data.
internal class CaloriesBreakdownMapper(val startDate: Date, val endDate: Date) :
    (Map<DeviceInfo, HealthStatisticsBreakdown<Energy>>) -> CaloriesDataBreakdown {
    override fun invoke(caloriesBreakdown: Map<DeviceInfo, HealthStatisticsBreakdown<Energy>>): CaloriesDataBreakdown {
        // An empty map yields a breakdown with no entries spanning startDate to endDate, so
        // callers still get the requested range; a non-empty map is converted by
        // extractCaloriesDataBreakdown, and the dates passed to this class are not used on that
        // path.
        return if (caloriesBreakdown.isNotEmpty()) caloriesBreakdown.extractCaloriesDataBreakdown()
            else CaloriesDataBreakdown(emptyList(), startDate, endDate)
    }
}
