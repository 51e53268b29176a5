/*
 * Shows the Play in-app review dialog on the held activity: it requests a review flow and launches
 * it when the request succeeds. If the request fails, it reports the exception. Either way
 * onCompleted runs once, after the launch finishes on success or at once on failure.
 */
package app.ixsaria.android.utils

import android.app.Activity
import app.ixsaria.android.ui.InAppReviewManager
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.ErrorReport
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.domain.logger.FunctionalArea
import com.google.android.play.core.review.ReviewManager

class GoogleInAppReviewManager(
    private val activity: Activity,
    private val manager: ReviewManager,
    private val exceptionLogger: ExceptionLogger,
    private val eventLogger: EventLogger,
    private val logger: AppLogger
) : InAppReviewManager {

    override fun showRating(onCompleted: () -> Unit) {
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener {
            if (it.isSuccessful) {
                logger.d(FunctionalArea.IN_APP_REVIEW, "Launch review flow")

                // The launch completion fires whether or not a review was actually left.
                manager.launchReviewFlow(activity, it.result).addOnCompleteListener {
                    logger.d(FunctionalArea.IN_APP_REVIEW, "Review completed")

                    onCompleted.invoke()
                }

                // Logged as soon as the launch is started, before the dialog finishes.
                eventLogger.logEvent("AppRatingTriggered")
            } else {
                // If there is no exception, no report is sent, but the callback still runs.
                it.exception?.run {
                    exceptionLogger.sendReport(ErrorReport.InAppReviewError(this))
                }

                logger.d(FunctionalArea.IN_APP_REVIEW, "Review not completed")

                onCompleted.invoke()
            }
        }
    }
}
