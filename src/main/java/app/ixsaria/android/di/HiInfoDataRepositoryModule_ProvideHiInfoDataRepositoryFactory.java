/*
 * Supplies a HiInfoDataRepository by pulling a StaticAssetsRequestApi, a Context and an
 * AppInfoRepository from their providers and handing them to HiInfoDataRepositoryModule.INSTANCE.
 * get() resolves the three providers and forwards the results to the static
 * provideHiInfoDataRepository, which callers that already hold the instances can also use. The
 * factory keeps no instance, so each get() asks the module again.
 */
package app.ixsaria.android.di;

import android.content.Context;

import app.ixsaria.data.services.facade.StaticAssetsRequestApi;
import app.ixsaria.domain.repositories.AppInfoRepository;
import app.ixsaria.domain.repositories.HiInfoDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class HiInfoDataRepositoryModule_ProvideHiInfoDataRepositoryFactory implements Factory<HiInfoDataRepository> {
  private final Provider<StaticAssetsRequestApi> staticAssetsRequestApiProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AppInfoRepository> appInfoRepositoryProvider;

  public HiInfoDataRepositoryModule_ProvideHiInfoDataRepositoryFactory(
      Provider<StaticAssetsRequestApi> staticAssetsRequestApiProvider,
      Provider<Context> contextProvider, Provider<AppInfoRepository> appInfoRepositoryProvider) {
    this.staticAssetsRequestApiProvider = staticAssetsRequestApiProvider;
    this.contextProvider = contextProvider;
    this.appInfoRepositoryProvider = appInfoRepositoryProvider;
  }

  @Override
  public HiInfoDataRepository get() {
    // Java evaluates these arguments left to right, so if a provider throws, the later providers
    // are not asked and the module is not called.
    return provideHiInfoDataRepository(staticAssetsRequestApiProvider.get(), contextProvider.get(), appInfoRepositoryProvider.get());
  }

  public static HiInfoDataRepositoryModule_ProvideHiInfoDataRepositoryFactory create(
      Provider<StaticAssetsRequestApi> staticAssetsRequestApiProvider,
      Provider<Context> contextProvider, Provider<AppInfoRepository> appInfoRepositoryProvider) {
    return new HiInfoDataRepositoryModule_ProvideHiInfoDataRepositoryFactory(staticAssetsRequestApiProvider, contextProvider, appInfoRepositoryProvider);
  }

  public static HiInfoDataRepository provideHiInfoDataRepository(
      StaticAssetsRequestApi staticAssetsRequestApi, Context context,
      AppInfoRepository appInfoRepository) {
    // If the module returns null, checkNotNullFromProvides throws NullPointerException here, so
    // the null never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(HiInfoDataRepositoryModule.INSTANCE.provideHiInfoDataRepository(staticAssetsRequestApi, context, appInfoRepository));
  }
}
