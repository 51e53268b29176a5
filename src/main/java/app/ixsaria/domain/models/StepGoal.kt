/*
 * Pairs an optional step goal with a date that defaults to construction time.
 */
package app.ixsaria.domain.models

import java.util.Date

data class StepGoal(val stepGoal: Int? = null, val date: Date = Date()) {
    companion object {
        const val NO_DATA: Int = -1
    }
}
