/*
 * Produces a ScreenLogger for Dagger from a FirebaseLogger. get() reads the logger from its
 * provider, FirebaseModule.INSTANCE builds the ScreenLogger, and a null result is rejected.
 */
package app.ixsaria.android.di;

import app.ixsaria.android.utils.FirebaseLogger;
import app.ixsaria.domain.logger.ScreenLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FirebaseModule_ProvidesScreenLogger$app_ixsariaRestofworldProductionReleaseFactory implements Factory<ScreenLogger> {
  private final Provider<FirebaseLogger> firebaseLoggerProvider;

  public FirebaseModule_ProvidesScreenLogger$app_ixsariaRestofworldProductionReleaseFactory(
      Provider<FirebaseLogger> firebaseLoggerProvider) {
    this.firebaseLoggerProvider = firebaseLoggerProvider;
  }

  @Override
  public ScreenLogger get() {
    // The FirebaseLogger is resolved on each call, so a provider failure surfaces here as an
    // exception from get().
    return providesScreenLogger$app_ixsariaRestofworldProductionRelease(firebaseLoggerProvider.get());
  }

  public static FirebaseModule_ProvidesScreenLogger$app_ixsariaRestofworldProductionReleaseFactory create(
      Provider<FirebaseLogger> firebaseLoggerProvider) {
    return new FirebaseModule_ProvidesScreenLogger$app_ixsariaRestofworldProductionReleaseFactory(firebaseLoggerProvider);
  }

  /**
   * Usable without a provider when a FirebaseLogger is already at hand; the module must not return
   * null, or NullPointerException is thrown.
   */
  public static ScreenLogger providesScreenLogger$app_ixsariaRestofworldProductionRelease(
      FirebaseLogger firebaseLogger) {
    return Preconditions.checkNotNullFromProvides(FirebaseModule.INSTANCE.providesScreenLogger$app_ixsariaRestofworldProductionRelease(firebaseLogger));
  }
}
