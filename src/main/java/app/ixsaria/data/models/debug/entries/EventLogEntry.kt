package app.ixsaria.data.models.debug.entries

import java.time.Instant

/**
 * id defaults to null. Parameters are held as one string.
 */
data class EventLogEntry(
    val id: Long? = null,
    val eventType: String,
    val eventName: String,
    val parameters: String,
    val createdOn: Instant
)
