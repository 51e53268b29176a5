/*
 * Supplies the DispatcherRequest binding. get takes a FacadeFactory from its provider and passes
 * it to DispatcherRequestModule.INSTANCE.provideHealthRequest.
 */
package app.ixsaria.data.di;

import com.galvemex.backend.common.DispatcherRequest;
import com.galvemex.backend.common.FacadeFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DispatcherRequestModule_ProvideHealthRequestFactory implements Factory<DispatcherRequest> {
  private final Provider<FacadeFactory> facadeFactoryProvider;

  public DispatcherRequestModule_ProvideHealthRequestFactory(
      Provider<FacadeFactory> facadeFactoryProvider) {
    this.facadeFactoryProvider = facadeFactoryProvider;
  }

  @Override
  public DispatcherRequest get() {
    // Every get resolves the FacadeFactory provider and calls the module again. Any reuse of the
    // result depends on how the component wraps this factory.
    return provideHealthRequest(facadeFactoryProvider.get());
  }

  public static DispatcherRequestModule_ProvideHealthRequestFactory create(
      Provider<FacadeFactory> facadeFactoryProvider) {
    return new DispatcherRequestModule_ProvideHealthRequestFactory(facadeFactoryProvider);
  }

  public static DispatcherRequest provideHealthRequest(FacadeFactory facadeFactory) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(DispatcherRequestModule.INSTANCE.provideHealthRequest(facadeFactory));
  }
}
