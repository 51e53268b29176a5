/*
 * Converts the record of why an in-app review prompt was shown between its stored form and its
 * domain form, copying the three flags by name in each direction.
 */
package app.ixsaria.data.mappers

import app.ixsaria.data.models.InAppReviewData
import app.ixsaria.domain.models.InAppReviewHistory

internal fun InAppReviewData.toInAppReviewHistory(): InAppReviewHistory {
    return InAppReviewHistory(
        shownBecauseOfInstallationDate = this.shownBecauseOfInstallationDate,
        shownBecauseOfCustomScenario = this.shownBecauseOfCustomScenario,
        shownBecauseOfRemoteSupport = this.shownBecauseOfRemoteSupport,
    )
}

/**
 * This is the exact inverse of toInAppReviewHistory, so a round trip keeps all three flags.
 */
internal fun InAppReviewHistory.toInAppReviewData(): InAppReviewData {
    return InAppReviewData(
        shownBecauseOfInstallationDate = this.shownBecauseOfInstallationDate,
        shownBecauseOfCustomScenario = this.shownBecauseOfCustomScenario,
        shownBecauseOfRemoteSupport = this.shownBecauseOfRemoteSupport,
    )
}
