/*
 * Holds one active and passive kilocalorie reading; inputs of -1 or below read as 0, so total is
 * always a plain sum.
 */
package app.ixsaria.domain.models.health.calories

data class CaloriesData(
    private val initActiveKcal: Int,
    private val initPassiveKcal: Int
) {

    val activeKcal = if (initActiveKcal > NO_VALUE) initActiveKcal else 0
    val passiveKcal = if (initPassiveKcal > NO_VALUE) initPassiveKcal else 0
    val total = activeKcal + passiveKcal

    companion object {

        const val NO_VALUE = -1

        /**
         * Equality uses the raw constructor values, so only data built from (-1, -1) equals EMPTY.
         */
        val EMPTY = CaloriesData(NO_VALUE, NO_VALUE)
    }
}
