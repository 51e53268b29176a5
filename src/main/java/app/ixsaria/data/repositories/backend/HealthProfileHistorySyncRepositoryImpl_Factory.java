/*
 * Creates HealthProfileHistorySyncRepositoryImpl objects backed by a HealthRequestApi. The factory
 * holds only the provider and asks it for the API every time get() runs. Each repository is new,
 * but several may share whatever API instance the provider returns.
 */
package app.ixsaria.data.repositories.backend;

import app.ixsaria.data.services.facade.HealthRequestApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HealthProfileHistorySyncRepositoryImpl_Factory implements Factory<HealthProfileHistorySyncRepositoryImpl> {
  private final Provider<HealthRequestApi> healthRequestApiProvider;

  public HealthProfileHistorySyncRepositoryImpl_Factory(
      Provider<HealthRequestApi> healthRequestApiProvider) {
    this.healthRequestApiProvider = healthRequestApiProvider;
  }

  @Override
  public HealthProfileHistorySyncRepositoryImpl get() {
    return newInstance(healthRequestApiProvider.get());
  }

  public static HealthProfileHistorySyncRepositoryImpl_Factory create(
      Provider<HealthRequestApi> healthRequestApiProvider) {
    return new HealthProfileHistorySyncRepositoryImpl_Factory(healthRequestApiProvider);
  }

  /**
   * get() uses this method, and callers can also use it directly when they already have the API.
   */
  public static HealthProfileHistorySyncRepositoryImpl newInstance(
      HealthRequestApi healthRequestApi) {
    return new HealthProfileHistorySyncRepositoryImpl(healthRequestApi);
  }
}
