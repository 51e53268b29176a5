/*
 * Builds a NepheleApiRequester from a BackendConfig read from the provider at each get(). If the
 * provider returns different configs over time, each requester is built on the config current at
 * the moment of its call.
 */
package app.ixsaria.data.repositories.backend;

import app.ixsaria.data.models.BackendConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NepheleApiRequester_Factory implements Factory<NepheleApiRequester> {
  private final Provider<BackendConfig> backendConfigProvider;

  public NepheleApiRequester_Factory(Provider<BackendConfig> backendConfigProvider) {
    this.backendConfigProvider = backendConfigProvider;
  }

  @Override
  public NepheleApiRequester get() {
    return newInstance(backendConfigProvider.get());
  }

  public static NepheleApiRequester_Factory create(
      Provider<BackendConfig> backendConfigProvider) {
    return new NepheleApiRequester_Factory(backendConfigProvider);
  }

  public static NepheleApiRequester newInstance(BackendConfig backendConfig) {
    return new NepheleApiRequester(backendConfig);
  }
}
