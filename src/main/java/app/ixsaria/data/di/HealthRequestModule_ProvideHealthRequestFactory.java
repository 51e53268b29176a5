/*
 * Supplies the HealthRequest binding. get takes a FacadeFactory from its provider and passes it to
 * HealthRequestModule.INSTANCE.provideHealthRequest.
 */
package app.ixsaria.data.di;

import com.galvemex.backend.common.FacadeFactory;
import com.galvemex.backend.common.HealthRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class HealthRequestModule_ProvideHealthRequestFactory implements Factory<HealthRequest> {
  private final Provider<FacadeFactory> facadeFactoryProvider;

  public HealthRequestModule_ProvideHealthRequestFactory(
      Provider<FacadeFactory> facadeFactoryProvider) {
    this.facadeFactoryProvider = facadeFactoryProvider;
  }

  @Override
  public HealthRequest get() {
    // The FacadeFactory is resolved again and the module called again on every get.
    return provideHealthRequest(facadeFactoryProvider.get());
  }

  public static HealthRequestModule_ProvideHealthRequestFactory create(
      Provider<FacadeFactory> facadeFactoryProvider) {
    return new HealthRequestModule_ProvideHealthRequestFactory(facadeFactoryProvider);
  }

  public static HealthRequest provideHealthRequest(FacadeFactory facadeFactory) {
    // Throws NullPointerException if the module returns null, so no HealthRequest consumer
    // receives null.
    return Preconditions.checkNotNullFromProvides(HealthRequestModule.INSTANCE.provideHealthRequest(facadeFactory));
  }
}
