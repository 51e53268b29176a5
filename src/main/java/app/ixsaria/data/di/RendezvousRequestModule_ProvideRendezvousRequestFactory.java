/*
 * Supplies the RendezvousRequest binding. get takes a FacadeFactory from its provider and passes
 * it to RendezvousRequestModule.INSTANCE.provideRendezvousRequest.
 */
package app.ixsaria.data.di;

import com.galvemex.backend.common.FacadeFactory;
import com.galvemex.backend.common.RendezvousRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RendezvousRequestModule_ProvideRendezvousRequestFactory implements Factory<RendezvousRequest> {
  private final Provider<FacadeFactory> facadeFactoryProvider;

  public RendezvousRequestModule_ProvideRendezvousRequestFactory(
      Provider<FacadeFactory> facadeFactoryProvider) {
    this.facadeFactoryProvider = facadeFactoryProvider;
  }

  @Override
  public RendezvousRequest get() {
    // The FacadeFactory is resolved again and the module called again on every get.
    return provideRendezvousRequest(facadeFactoryProvider.get());
  }

  public static RendezvousRequestModule_ProvideRendezvousRequestFactory create(
      Provider<FacadeFactory> facadeFactoryProvider) {
    return new RendezvousRequestModule_ProvideRendezvousRequestFactory(facadeFactoryProvider);
  }

  public static RendezvousRequest provideRendezvousRequest(FacadeFactory facadeFactory) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so no
    // injection site receives a null RendezvousRequest.
    return Preconditions.checkNotNullFromProvides(RendezvousRequestModule.INSTANCE.provideRendezvousRequest(facadeFactory));
  }
}
