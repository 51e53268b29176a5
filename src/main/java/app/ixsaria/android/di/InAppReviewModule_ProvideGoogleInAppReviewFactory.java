/*
 * Supplies an InAppReviewManager by combining a Fragment, a Play in-app review ReviewManager, an
 * ExceptionLogger, an EventLogger and an AppLogger, and then calling
 * InAppReviewModule.INSTANCE.provideGoogleInAppReview. get() resolves the five providers and
 * passes them to the static method of the same name, which can also be called directly. Because a
 * Fragment is one of the inputs, this binding can only be satisfied where a Fragment can be
 * provided.
 */
package app.ixsaria.android.di;

import androidx.fragment.app.Fragment;

import app.ixsaria.android.ui.InAppReviewManager;
import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.domain.logger.EventLogger;
import app.ixsaria.domain.logger.ExceptionLogger;

import com.google.android.play.core.review.ReviewManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class InAppReviewModule_ProvideGoogleInAppReviewFactory implements Factory<InAppReviewManager> {
  private final Provider<Fragment> fragmentProvider;

  private final Provider<ReviewManager> reviewManagerProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  private final Provider<AppLogger> loggerProvider;

  public InAppReviewModule_ProvideGoogleInAppReviewFactory(
      Provider<Fragment> fragmentProvider, Provider<ReviewManager> reviewManagerProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<EventLogger> eventLoggerProvider, Provider<AppLogger> loggerProvider) {
    this.fragmentProvider = fragmentProvider;
    this.reviewManagerProvider = reviewManagerProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public InAppReviewManager get() {
    // Each dependency, including the Fragment, is fetched from its provider on every call. This
    // class does not reuse anything from an earlier get().
    return provideGoogleInAppReview(fragmentProvider.get(), reviewManagerProvider.get(), exceptionLoggerProvider.get(), eventLoggerProvider.get(), loggerProvider.get());
  }

  public static InAppReviewModule_ProvideGoogleInAppReviewFactory create(
      Provider<Fragment> fragmentProvider, Provider<ReviewManager> reviewManagerProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<EventLogger> eventLoggerProvider, Provider<AppLogger> loggerProvider) {
    return new InAppReviewModule_ProvideGoogleInAppReviewFactory(fragmentProvider, reviewManagerProvider, exceptionLoggerProvider, eventLoggerProvider, loggerProvider);
  }

  public static InAppReviewManager provideGoogleInAppReview(Fragment fragment,
      ReviewManager reviewManager, ExceptionLogger exceptionLogger, EventLogger eventLogger,
      AppLogger logger) {
    // A null from the module fails here with NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(InAppReviewModule.INSTANCE.provideGoogleInAppReview(fragment, reviewManager, exceptionLogger, eventLogger, logger));
  }
}
