/*
 * Returns the current date-time with the system default offset.
 */
package com.galvemex.firmwareupdate.utils

import java.time.OffsetDateTime

object DateTimeHelper {
    fun getOffsetDateTimeNow(): OffsetDateTime {
        return OffsetDateTime.now()
    }
}
