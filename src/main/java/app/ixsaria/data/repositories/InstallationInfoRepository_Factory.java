/*
 * Creates an InstallationInfoRepository for each get() call, passing it the Context resolved from
 * the provider at that moment. newInstance does the same construction for callers that already
 * hold a Context.
 */
package app.ixsaria.data.repositories;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InstallationInfoRepository_Factory implements Factory<InstallationInfoRepository> {
  private final Provider<Context> contextProvider;

  public InstallationInfoRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public InstallationInfoRepository get() {
    return newInstance(contextProvider.get());
  }

  public static InstallationInfoRepository_Factory create(Provider<Context> contextProvider) {
    return new InstallationInfoRepository_Factory(contextProvider);
  }

  public static InstallationInfoRepository newInstance(Context context) {
    return new InstallationInfoRepository(context);
  }
}
