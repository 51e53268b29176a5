package app.ixsaria.data.models.debug.entries

/**
 * id defaults to null. timestamp is a raw Long and side is free text.
 */
data class HiLocationEntry(
    val id: Long? = null,
    val latitude: Double,
    val longitude: Double,
    val timestamp: Long,
    val side: String
)
