/*
 * Records which of three triggers led to an in-app review being shown; each defaults to false.
 */
package app.ixsaria.domain.models

data class InAppReviewHistory(
    val shownBecauseOfInstallationDate: Boolean = false,
    val shownBecauseOfCustomScenario: Boolean = false,
    val shownBecauseOfRemoteSupport: Boolean = false
)
