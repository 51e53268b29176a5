/*
 * Wraps a single wearing-time amount, with EMPTY standing for zero time.
 */
package app.ixsaria.domain.models.health.wearingtime

data class WearingTimeStatistics(
    val time: Int
) {
    companion object {
        val EMPTY = WearingTimeStatistics(0)
    }
}
