/*
 * Exposes a FirebaseLogger as an ExceptionLogger for Dagger. On each get() the logger is taken
 * from its provider and handed to FirebaseModule.INSTANCE, and a null result is refused.
 */
package app.ixsaria.android.di;

import app.ixsaria.android.utils.FirebaseLogger;
import app.ixsaria.domain.logger.ExceptionLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FirebaseModule_ProvidesCrashLogger$app_ixsariaRestofworldProductionReleaseFactory implements Factory<ExceptionLogger> {
  private final Provider<FirebaseLogger> firebaseLoggerProvider;

  public FirebaseModule_ProvidesCrashLogger$app_ixsariaRestofworldProductionReleaseFactory(
      Provider<FirebaseLogger> firebaseLoggerProvider) {
    this.firebaseLoggerProvider = firebaseLoggerProvider;
  }

  @Override
  public ExceptionLogger get() {
    // The provider is resolved inside get(), not in the constructor, so creating this factory
    // triggers no FirebaseLogger construction.
    return providesCrashLogger$app_ixsariaRestofworldProductionRelease(firebaseLoggerProvider.get());
  }

  public static FirebaseModule_ProvidesCrashLogger$app_ixsariaRestofworldProductionReleaseFactory create(
      Provider<FirebaseLogger> firebaseLoggerProvider) {
    return new FirebaseModule_ProvidesCrashLogger$app_ixsariaRestofworldProductionReleaseFactory(firebaseLoggerProvider);
  }

  /**
   * Static form for callers that already have a FirebaseLogger; a null module result raises
   * NullPointerException.
   */
  public static ExceptionLogger providesCrashLogger$app_ixsariaRestofworldProductionRelease(
      FirebaseLogger firebaseLogger) {
    return Preconditions.checkNotNullFromProvides(FirebaseModule.INSTANCE.providesCrashLogger$app_ixsariaRestofworldProductionRelease(firebaseLogger));
  }
}
