/*
 * Tests whether a component state is anything other than STARTING.
 */
package app.ixsaria.data.sdkservicemanager

import app.ixsaria.domain.models.HiComponentState

internal class NotStartingPredicate {
    suspend operator fun invoke(state: HiComponentState) = state != HiComponentState.STARTING
}
