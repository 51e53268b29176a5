/*
 * Produces a HealthGoalsSyncRepositoryImpl for each get() call, handing it the HealthRequestApi
 * fetched from the stored provider. create() and the constructor build identical factories.
 */
package app.ixsaria.data.repositories.backend;

import app.ixsaria.data.services.facade.HealthRequestApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HealthGoalsSyncRepositoryImpl_Factory implements Factory<HealthGoalsSyncRepositoryImpl> {
  private final Provider<HealthRequestApi> healthRequestApiProvider;

  public HealthGoalsSyncRepositoryImpl_Factory(
      Provider<HealthRequestApi> healthRequestApiProvider) {
    this.healthRequestApiProvider = healthRequestApiProvider;
  }

  @Override
  public HealthGoalsSyncRepositoryImpl get() {
    return newInstance(healthRequestApiProvider.get());
  }

  public static HealthGoalsSyncRepositoryImpl_Factory create(
      Provider<HealthRequestApi> healthRequestApiProvider) {
    return new HealthGoalsSyncRepositoryImpl_Factory(healthRequestApiProvider);
  }

  /**
   * Lets callers that already hold a HealthRequestApi build the repository without a provider.
   */
  public static HealthGoalsSyncRepositoryImpl newInstance(HealthRequestApi healthRequestApi) {
    return new HealthGoalsSyncRepositoryImpl(healthRequestApi);
  }
}
