package com.galvemex.health.model

import java.time.DayOfWeek

/**
 * Size of the buckets a breakdown splits its time range into.
 */
sealed class TimeUnit {
    object Hour : TimeUnit()
    object Day : TimeUnit()
    data class Week(val firstDayOfWeek: FirstDayOfWeek) : TimeUnit()
    object Month : TimeUnit()

    enum class FirstDayOfWeek {
        MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY;

        fun toDayOfWeek(): DayOfWeek = DayOfWeek.valueOf(name)
    }
}
