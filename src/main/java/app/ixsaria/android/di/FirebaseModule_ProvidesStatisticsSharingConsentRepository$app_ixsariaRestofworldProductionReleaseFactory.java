/*
 * Provides a StatisticsSharingConsentRepository for Dagger built from a FirebaseLogger. The logger
 * comes from its provider when get() runs, FirebaseModule.INSTANCE creates the repository from it,
 * and a null result is refused. A consent repository is therefore tied to the same FirebaseLogger
 * type that the logging factories in this package use.
 */
package app.ixsaria.android.di;

import app.ixsaria.android.utils.FirebaseLogger;
import app.ixsaria.domain.repositories.StatisticsSharingConsentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FirebaseModule_ProvidesStatisticsSharingConsentRepository$app_ixsariaRestofworldProductionReleaseFactory implements Factory<StatisticsSharingConsentRepository> {
  private final Provider<FirebaseLogger> firebaseLoggerProvider;

  public FirebaseModule_ProvidesStatisticsSharingConsentRepository$app_ixsariaRestofworldProductionReleaseFactory(
      Provider<FirebaseLogger> firebaseLoggerProvider) {
    this.firebaseLoggerProvider = firebaseLoggerProvider;
  }

  @Override
  public StatisticsSharingConsentRepository get() {
    // The provider is read inside get(), not at construction, so creating the factory costs
    // nothing until a repository is requested.
    return providesStatisticsSharingConsentRepository$app_ixsariaRestofworldProductionRelease(firebaseLoggerProvider.get());
  }

  public static FirebaseModule_ProvidesStatisticsSharingConsentRepository$app_ixsariaRestofworldProductionReleaseFactory create(
      Provider<FirebaseLogger> firebaseLoggerProvider) {
    return new FirebaseModule_ProvidesStatisticsSharingConsentRepository$app_ixsariaRestofworldProductionReleaseFactory(firebaseLoggerProvider);
  }

  /**
   * Static entry for callers that already hold a FirebaseLogger; a null from the module becomes a
   * NullPointerException instead of a null repository.
   */
  public static StatisticsSharingConsentRepository providesStatisticsSharingConsentRepository$app_ixsariaRestofworldProductionRelease(
      FirebaseLogger firebaseLogger) {
    return Preconditions.checkNotNullFromProvides(FirebaseModule.INSTANCE.providesStatisticsSharingConsentRepository$app_ixsariaRestofworldProductionRelease(firebaseLogger));
  }
}
