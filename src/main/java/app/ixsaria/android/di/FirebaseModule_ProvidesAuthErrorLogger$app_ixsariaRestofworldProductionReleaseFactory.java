/*
 * Adapts a FirebaseLogger into an AuthErrorLogger for Dagger. get() fetches the logger from its
 * provider and passes it to FirebaseModule.INSTANCE, whose non-null result is returned.
 * FirebaseLogger is the type that the FirebaseLogger factory in this package builds.
 */
package app.ixsaria.android.di;

import app.ixsaria.android.utils.FirebaseLogger;
import app.ixsaria.appauth.AuthErrorLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FirebaseModule_ProvidesAuthErrorLogger$app_ixsariaRestofworldProductionReleaseFactory implements Factory<AuthErrorLogger> {
  private final Provider<FirebaseLogger> firebaseLoggerProvider;

  public FirebaseModule_ProvidesAuthErrorLogger$app_ixsariaRestofworldProductionReleaseFactory(
      Provider<FirebaseLogger> firebaseLoggerProvider) {
    this.firebaseLoggerProvider = firebaseLoggerProvider;
  }

  @Override
  public AuthErrorLogger get() {
    // The provider is queried on each get(), so whether callers share one FirebaseLogger depends
    // on that provider, not on this class.
    return providesAuthErrorLogger$app_ixsariaRestofworldProductionRelease(firebaseLoggerProvider.get());
  }

  public static FirebaseModule_ProvidesAuthErrorLogger$app_ixsariaRestofworldProductionReleaseFactory create(
      Provider<FirebaseLogger> firebaseLoggerProvider) {
    return new FirebaseModule_ProvidesAuthErrorLogger$app_ixsariaRestofworldProductionReleaseFactory(firebaseLoggerProvider);
  }

  /**
   * A null from the module becomes a NullPointerException here.
   */
  public static AuthErrorLogger providesAuthErrorLogger$app_ixsariaRestofworldProductionRelease(
      FirebaseLogger firebaseLogger) {
    return Preconditions.checkNotNullFromProvides(FirebaseModule.INSTANCE.providesAuthErrorLogger$app_ixsariaRestofworldProductionRelease(firebaseLogger));
  }
}
