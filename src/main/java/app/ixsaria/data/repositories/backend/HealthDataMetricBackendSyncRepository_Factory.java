/*
 * Builds a HealthDataMetricBackendSyncRepository over a HealthRequestApi. create() captures the
 * API provider, and each get() resolves the API and makes a new repository through newInstance.
 */
package app.ixsaria.data.repositories.backend;

import app.ixsaria.data.services.facade.HealthRequestApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HealthDataMetricBackendSyncRepository_Factory implements Factory<HealthDataMetricBackendSyncRepository> {
  private final Provider<HealthRequestApi> healthRequestApiProvider;

  public HealthDataMetricBackendSyncRepository_Factory(
      Provider<HealthRequestApi> healthRequestApiProvider) {
    this.healthRequestApiProvider = healthRequestApiProvider;
  }

  @Override
  public HealthDataMetricBackendSyncRepository get() {
    // Resolving the API on each call lets the provider's own scoping decide whether repositories
    // share one HealthRequestApi.
    return newInstance(healthRequestApiProvider.get());
  }

  public static HealthDataMetricBackendSyncRepository_Factory create(
      Provider<HealthRequestApi> healthRequestApiProvider) {
    return new HealthDataMetricBackendSyncRepository_Factory(healthRequestApiProvider);
  }

  public static HealthDataMetricBackendSyncRepository newInstance(
      HealthRequestApi healthRequestApi) {
    return new HealthDataMetricBackendSyncRepository(healthRequestApi);
  }
}
