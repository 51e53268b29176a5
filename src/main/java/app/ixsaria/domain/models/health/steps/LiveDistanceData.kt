/*
 * Holds a live distance reading, with EMPTY marking that no reading exists.
 */
package app.ixsaria.domain.models.health.steps

data class LiveDistanceData(private val initDistance: Int) {
    companion object {
        val EMPTY = LiveDistanceData(-1)
    }

    val distanceOrNull: Int?
        get() {
            // Any instance built with -1 equals EMPTY, so it yields null.
            val data = this.takeIf { it != EMPTY }
            return data?.initDistance
        }
}
