/*
 * A goal time as hours and minutes; toString zero-pads and appends zero seconds, so 8 hours 5
 * minutes gives 08:05:00.
 */
package app.ixsaria.domain.models.wearingtime

import java.util.Locale

data class WearingTimeGoalsTime(val hours: Int, val minutes: Int) {
    override fun toString() = "%02d:%02d:%02d".format(Locale.ENGLISH, hours, minutes, 0)

    companion object {
        val NO_DATA = WearingTimeGoalsTime(0, 0)
    }
}
