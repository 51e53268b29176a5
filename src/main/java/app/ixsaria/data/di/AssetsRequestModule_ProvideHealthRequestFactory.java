/*
 * Supplies the StaticAssetRequest binding. get obtains a FacadeFactory and passes it to
 * AssetsRequestModule.INSTANCE.provideHealthRequest, which returns the request object.
 */
package app.ixsaria.data.di;

import com.galvemex.backend.common.FacadeFactory;
import com.galvemex.backend.common.StaticAssetRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AssetsRequestModule_ProvideHealthRequestFactory implements Factory<StaticAssetRequest> {
  private final Provider<FacadeFactory> facadeFactoryProvider;

  public AssetsRequestModule_ProvideHealthRequestFactory(
      Provider<FacadeFactory> facadeFactoryProvider) {
    this.facadeFactoryProvider = facadeFactoryProvider;
  }

  @Override
  public StaticAssetRequest get() {
    // Resolves the FacadeFactory provider again on each call, then builds the request from it.
    return provideHealthRequest(facadeFactoryProvider.get());
  }

  public static AssetsRequestModule_ProvideHealthRequestFactory create(
      Provider<FacadeFactory> facadeFactoryProvider) {
    return new AssetsRequestModule_ProvideHealthRequestFactory(facadeFactoryProvider);
  }

  public static StaticAssetRequest provideHealthRequest(FacadeFactory facadeFactory) {
    // Throws NullPointerException if the module returns null, so a StaticAssetRequest consumer
    // never receives null.
    return Preconditions.checkNotNullFromProvides(AssetsRequestModule.INSTANCE.provideHealthRequest(facadeFactory));
  }
}
