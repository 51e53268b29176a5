/*
 * Holds the hour grid used to merge a day's data (first hour, step and upper bound), with two
 * preset grids.
 */
package app.ixsaria.health.charts.settings

data class DataMergeSettingsHoursOfDay(
    val startHour: Int,
    val step: Int,
    val maxHours: Int,
) {
    companion object {
        val DEFAULT = DataMergeSettingsHoursOfDay(
            startHour = DATA_MERGE_DEFAULT_START_HOUR,
            step = DATA_MERGE_DEFAULT_STEP,
            maxHours = DATA_MERGE_DEFAULT_MAX_HOURS
        )
        /**
         * Starts at hour 1 and steps by 3 below 24, so the hours are 1, 4, 7 and so on up to 22.
         */
        val WEARING_TIME = DataMergeSettingsHoursOfDay(
            startHour = DATA_MERGE_WEARING_START_HOUR,
            step = DATA_MERGE_WEARING_STEP,
            maxHours = DATA_MERGE_DEFAULT_MAX_HOURS
        )
    }
}
