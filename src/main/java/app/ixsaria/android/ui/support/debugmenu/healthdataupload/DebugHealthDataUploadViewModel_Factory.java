/*
 * Builds DebugHealthDataUploadViewModel instances for Dagger from two providers, one for a
 * HealthPreferencesRepository and one for a CoroutineDispatcher. The constructor or create stores
 * the providers, get reads them, and newInstance is the only place here that calls the view
 * model's constructor. The factory keeps no view model, so each get call builds a new one.
 */
package app.ixsaria.android.ui.support.debugmenu.healthdataupload;

import app.ixsaria.domain.repositories.health.HealthPreferencesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DebugHealthDataUploadViewModel_Factory implements Factory<DebugHealthDataUploadViewModel> {
  private final Provider<HealthPreferencesRepository> healthPreferencesRepositoryProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public DebugHealthDataUploadViewModel_Factory(
      Provider<HealthPreferencesRepository> healthPreferencesRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.healthPreferencesRepositoryProvider = healthPreferencesRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public DebugHealthDataUploadViewModel get() {
    // Both providers are queried on every call, repository first and dispatcher second, and this
    // factory caches neither value.
    return newInstance(healthPreferencesRepositoryProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * Same as calling the constructor; the static form lets callers build the factory without naming
   * it through new.
   */
  public static DebugHealthDataUploadViewModel_Factory create(
      Provider<HealthPreferencesRepository> healthPreferencesRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new DebugHealthDataUploadViewModel_Factory(healthPreferencesRepositoryProvider, ioDispatcherProvider);
  }

  /**
   * Static so that code already holding the two dependencies can build a view model without
   * creating a factory or providers.
   */
  public static DebugHealthDataUploadViewModel newInstance(
      HealthPreferencesRepository healthPreferencesRepository, CoroutineDispatcher ioDispatcher) {
    return new DebugHealthDataUploadViewModel(healthPreferencesRepository, ioDispatcher);
  }
}
