/*
 * An optional wearing-time goal with a date; NO_GOALS_SET has no goal.
 */
package app.ixsaria.domain.models.wearingtime

import java.util.Date

data class WearingTimeGoal(val wearingTimeGoal: WearingTimeGoalsTime? = null, val date: Date = Date()) {
    companion object {
        val NO_GOALS_SET = WearingTimeGoal()
    }
}
