/*
 * Supplies the IdentityRequest binding. get takes a FacadeFactory from its provider and passes it
 * to IdentityRequestModule.INSTANCE.provideIdentityRequest.
 */
package app.ixsaria.data.di;

import com.galvemex.backend.common.FacadeFactory;
import com.galvemex.backend.common.IdentityRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class IdentityRequestModule_ProvideIdentityRequestFactory implements Factory<IdentityRequest> {
  private final Provider<FacadeFactory> facadeFactoryProvider;

  public IdentityRequestModule_ProvideIdentityRequestFactory(
      Provider<FacadeFactory> facadeFactoryProvider) {
    this.facadeFactoryProvider = facadeFactoryProvider;
  }

  @Override
  public IdentityRequest get() {
    // The FacadeFactory is resolved again and the module called again on every get.
    return provideIdentityRequest(facadeFactoryProvider.get());
  }

  public static IdentityRequestModule_ProvideIdentityRequestFactory create(
      Provider<FacadeFactory> facadeFactoryProvider) {
    return new IdentityRequestModule_ProvideIdentityRequestFactory(facadeFactoryProvider);
  }

  public static IdentityRequest provideIdentityRequest(FacadeFactory facadeFactory) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so no
    // injection site receives a null IdentityRequest.
    return Preconditions.checkNotNullFromProvides(IdentityRequestModule.INSTANCE.provideIdentityRequest(facadeFactory));
  }
}
