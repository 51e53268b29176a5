package app.ixsaria.data.models

import kotlinx.serialization.Serializable

/**
 * InAppReviewData
 *
 * Flags telling why the in-app review was shown. Every flag defaults to false.
 *
 * @property shownBecauseOfInstallationDate shown because of the installation date.
 * @property shownBecauseOfCustomScenario shown because of a custom scenario.
 * @property shownBecauseOfRemoteSupport shown because of remote support.
 */
@Serializable
data class InAppReviewData(
    val shownBecauseOfInstallationDate: Boolean = false,
    val shownBecauseOfCustomScenario: Boolean = false,
    val shownBecauseOfRemoteSupport: Boolean = false,
)
