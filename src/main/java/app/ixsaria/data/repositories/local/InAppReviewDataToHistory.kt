/*
 * Exposes the toInAppReviewHistory extension as a singleton function from InAppReviewData to the
 * domain InAppReviewHistory.
 */
package app.ixsaria.data.repositories.local

import app.ixsaria.data.mappers.toInAppReviewHistory
import app.ixsaria.data.models.InAppReviewData
import app.ixsaria.domain.models.InAppReviewHistory

internal object InAppReviewDataToHistory : (InAppReviewData) -> InAppReviewHistory {
    override fun invoke(item: InAppReviewData) = item.toInAppReviewHistory()
}
