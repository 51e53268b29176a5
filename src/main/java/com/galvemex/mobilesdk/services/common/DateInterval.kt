package com.galvemex.mobilesdk.services.common

import java.util.Date

/**
 * A span of time from start to end.
 */
data class DateInterval(val start: Date, val end: Date)
