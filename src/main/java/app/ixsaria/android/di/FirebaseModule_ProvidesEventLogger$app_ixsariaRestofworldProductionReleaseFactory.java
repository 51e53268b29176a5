/*
 * Yields an EventLogger for Dagger by passing a FirebaseLogger, taken from its provider at get()
 * time, to FirebaseModule.INSTANCE and null-checking what comes back.
 */
package app.ixsaria.android.di;

import app.ixsaria.android.utils.FirebaseLogger;
import app.ixsaria.domain.logger.EventLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FirebaseModule_ProvidesEventLogger$app_ixsariaRestofworldProductionReleaseFactory implements Factory<EventLogger> {
  /**
   * Same FirebaseLogger input type as the other logger factories in this package.
   */
  private final Provider<FirebaseLogger> firebaseLoggerProvider;

  public FirebaseModule_ProvidesEventLogger$app_ixsariaRestofworldProductionReleaseFactory(
      Provider<FirebaseLogger> firebaseLoggerProvider) {
    this.firebaseLoggerProvider = firebaseLoggerProvider;
  }

  @Override
  public EventLogger get() {
    // Each get() asks the provider again, so repeated calls rebuild the EventLogger through the
    // module unless the provider or module reuses objects.
    return providesEventLogger$app_ixsariaRestofworldProductionRelease(firebaseLoggerProvider.get());
  }

  public static FirebaseModule_ProvidesEventLogger$app_ixsariaRestofworldProductionReleaseFactory create(
      Provider<FirebaseLogger> firebaseLoggerProvider) {
    return new FirebaseModule_ProvidesEventLogger$app_ixsariaRestofworldProductionReleaseFactory(firebaseLoggerProvider);
  }

  /**
   * Lets callers with a FirebaseLogger in hand skip the provider; a null module result is turned
   * into a NullPointerException.
   */
  public static EventLogger providesEventLogger$app_ixsariaRestofworldProductionRelease(
      FirebaseLogger firebaseLogger) {
    return Preconditions.checkNotNullFromProvides(FirebaseModule.INSTANCE.providesEventLogger$app_ixsariaRestofworldProductionRelease(firebaseLogger));
  }
}
