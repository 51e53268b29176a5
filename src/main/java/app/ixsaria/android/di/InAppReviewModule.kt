/*
 * Supplies an InAppReviewManager for screens hosted by a Fragment, backed by
 * GoogleInAppReviewManager with the injected review manager and the app's three loggers.
 */
package app.ixsaria.android.di

import androidx.fragment.app.Fragment
import app.ixsaria.android.ui.InAppReviewManager
import app.ixsaria.android.utils.GoogleInAppReviewManager
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.logger.ExceptionLogger
import com.google.android.play.core.review.ReviewManager
import dagger.Module
import dagger.Provides

@Module
object InAppReviewModule {

    /**
     * requireActivity() throws if the fragment is not attached, so resolve this only while the
     * fragment has an activity; without a scope, each request builds a new manager.
     */
    @Provides
    fun provideGoogleInAppReview(
        fragment: Fragment,
        reviewManager: ReviewManager,
        exceptionLogger: ExceptionLogger,
        eventLogger: EventLogger,
        logger: AppLogger
    ): InAppReviewManager =
        GoogleInAppReviewManager(
            fragment.requireActivity(),
            reviewManager,
            exceptionLogger,
            eventLogger,
            logger)
}
