/*
 * Holds a live step count, with EMPTY (-1) meaning no count.
 */
package app.ixsaria.domain.models.health.steps

data class LiveStepsData(private val initStepCount: Int) {
    companion object {
        val EMPTY = LiveStepsData(-1)
    }

    /**
     * Reads 0 instead of null when the data is EMPTY.
     */
    val stepCount: Int
        get() = stepCountOrNull ?: 0

    val stepCountOrNull: Int?
        get() {
            // Any instance made with -1 equals EMPTY and gives null.
            val data = this.takeIf { it != EMPTY }
            return data?.initStepCount
        }
}
