/*
 * Getters that return a fresh current Date or Instant on every read.
 */
package app.ixsaria.domain.common

import java.time.Instant
import java.util.Date

object DateTimeHelper {
    val dateNow: Date
        get() = Date()

    val instantNow: Instant
        get() = Instant.now()
}
