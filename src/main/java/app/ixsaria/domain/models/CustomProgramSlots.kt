/*
 * Custom program slot availability: unsupported, fully occupied, or with some slots left, and each
 * supported case carries its per-base-program slot count.
 */
package app.ixsaria.domain.models

/**
 * perBaseProgramSlots stays null only for NotSupported; both other cases require a non-null count.
 */
sealed class CustomProgramSlots(val perBaseProgramSlots: Int? = null) {
    object NotSupported : CustomProgramSlots()

    class AllOccupied(perBaseProgramSlots: Int, val total: Int) : CustomProgramSlots(perBaseProgramSlots = perBaseProgramSlots)
    class RemainingSlots(perBaseProgramSlots: Int, val remaining: Int, val total: Int) : CustomProgramSlots(perBaseProgramSlots = perBaseProgramSlots) {
        /**
         * Computed once at construction, e.g. total 4 and remaining 1 give occupied 3.
         */
        val occupied: Int = total - remaining
    }
}
