/*
 * Creates a RemoteNotificationRegistrationRepository that combines a RemoteNotificationRequestApi
 * with the PreferencesRepository. The factory stores a provider for each. On every get() it
 * resolves both and builds a new repository, so neither dependency is requested before a
 * repository is needed.
 */
package app.ixsaria.data.repositories.backend;

import app.ixsaria.data.services.facade.RemoteNotificationRequestApi;
import app.ixsaria.domain.repositories.PreferencesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RemoteNotificationRegistrationRepository_Factory implements Factory<RemoteNotificationRegistrationRepository> {
  private final Provider<RemoteNotificationRequestApi> remoteNotificationRequestApiProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public RemoteNotificationRegistrationRepository_Factory(
      Provider<RemoteNotificationRequestApi> remoteNotificationRequestApiProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.remoteNotificationRequestApiProvider = remoteNotificationRequestApiProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public RemoteNotificationRegistrationRepository get() {
    // The request API is resolved before the preferences repository. If either provider throws,
    // get() passes the failure on and creates nothing.
    return newInstance(remoteNotificationRequestApiProvider.get(), preferencesRepositoryProvider.get());
  }

  public static RemoteNotificationRegistrationRepository_Factory create(
      Provider<RemoteNotificationRequestApi> remoteNotificationRequestApiProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new RemoteNotificationRegistrationRepository_Factory(remoteNotificationRequestApiProvider, preferencesRepositoryProvider);
  }

  /**
   * Takes dependencies that are already resolved, so callers outside the provider graph can build
   * the repository with the same argument order.
   */
  public static RemoteNotificationRegistrationRepository newInstance(
      RemoteNotificationRequestApi remoteNotificationRequestApi,
      PreferencesRepository preferencesRepository) {
    return new RemoteNotificationRegistrationRepository(remoteNotificationRequestApi, preferencesRepository);
  }
}
