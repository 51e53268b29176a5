/*
 * Converts step goals to and from the persisted form. Writing always uses id 0, and reading
 * ignores the stored id.
 */
package app.ixsaria.data.mappers

import app.ixsaria.data.models.PersistedStepGoal
import app.ixsaria.domain.models.StepGoal

internal fun StepGoal.toPersistedStepGoal(): PersistedStepGoal {
    return PersistedStepGoal(
        id = 0,
        stepAmount = stepGoal,
        date = date
    )
}

internal fun PersistedStepGoal.toStepGoal(): StepGoal {
    return StepGoal(
        stepGoal = stepAmount,
        date = date
    )
}
