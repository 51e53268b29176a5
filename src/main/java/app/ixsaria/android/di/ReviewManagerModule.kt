/*
 * Provides an unscoped Play ReviewManager built from the injected fragment's activity;
 * requireActivity throws IllegalStateException if the fragment is not attached.
 */
package app.ixsaria.android.di

import androidx.fragment.app.Fragment
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import dagger.Module
import dagger.Provides

@Module
object ReviewManagerModule {
    @Provides
    fun provideReviewManager(fragment: Fragment): ReviewManager {
        return ReviewManagerFactory.create(fragment.requireActivity())
    }
}
