/*
 * Singleton function turning a domain InAppReviewHistory into InAppReviewData via
 * toInAppReviewData, the reverse of InAppReviewDataToHistory.
 */
package app.ixsaria.data.repositories.local

import app.ixsaria.data.mappers.toInAppReviewData
import app.ixsaria.data.models.InAppReviewData
import app.ixsaria.domain.models.InAppReviewHistory

internal object InAppReviewHistoryToData : (InAppReviewHistory) -> InAppReviewData {
    override fun invoke(item: InAppReviewHistory) = item.toInAppReviewData()
}
