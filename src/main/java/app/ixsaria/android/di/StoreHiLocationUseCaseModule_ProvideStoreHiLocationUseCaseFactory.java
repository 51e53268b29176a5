/*
 * Supplies a SaveLocationForConnectedHisUseCase to the dependency graph by taking four
 * dependencies and passing them to StoreHiLocationUseCaseModule.INSTANCE. The constructor and
 * create only store the providers, and nothing is resolved until get() runs. get() asks each
 * provider in turn and hands the instances to the static provideStoreHiLocationUseCase. That
 * method calls the module and rejects a null result. Nothing here caches, so every get() call
 * repeats the whole chain.
 */
package app.ixsaria.android.di;

import app.ixsaria.domain.repositories.HiLocationInfoRepository;
import app.ixsaria.domain.usecases.common.GetAdvancedHiStateUseCase;
import app.ixsaria.domain.usecases.hifinder.IsFindMyHearingAidsAndGlobalLocationEnabledUseCase;
import app.ixsaria.domain.usecases.location.GetDeviceCurrentLocationUseCase;
import app.ixsaria.domain.usecases.location.SaveLocationForConnectedHisUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class StoreHiLocationUseCaseModule_ProvideStoreHiLocationUseCaseFactory implements Factory<SaveLocationForConnectedHisUseCase> {
  /**
   * Kept unresolved so that building this factory does not build the repository; get() on this
   * provider runs once per get() on the factory.
   */
  private final Provider<HiLocationInfoRepository> hiLocationInfoRepositoryProvider;

  private final Provider<GetDeviceCurrentLocationUseCase> getDeviceCurrentLocationUseCaseProvider;

  private final Provider<GetAdvancedHiStateUseCase> advancedHiStateUseCaseProvider;

  private final Provider<IsFindMyHearingAidsAndGlobalLocationEnabledUseCase> isFindMyHearingAidsAndGlobalLocationEnabledUseCaseProvider;

  public StoreHiLocationUseCaseModule_ProvideStoreHiLocationUseCaseFactory(
      Provider<HiLocationInfoRepository> hiLocationInfoRepositoryProvider,
      Provider<GetDeviceCurrentLocationUseCase> getDeviceCurrentLocationUseCaseProvider,
      Provider<GetAdvancedHiStateUseCase> advancedHiStateUseCaseProvider,
      Provider<IsFindMyHearingAidsAndGlobalLocationEnabledUseCase> isFindMyHearingAidsAndGlobalLocationEnabledUseCaseProvider) {
    this.hiLocationInfoRepositoryProvider = hiLocationInfoRepositoryProvider;
    this.getDeviceCurrentLocationUseCaseProvider = getDeviceCurrentLocationUseCaseProvider;
    this.advancedHiStateUseCaseProvider = advancedHiStateUseCaseProvider;
    this.isFindMyHearingAidsAndGlobalLocationEnabledUseCaseProvider = isFindMyHearingAidsAndGlobalLocationEnabledUseCaseProvider;
  }

  @Override
  public SaveLocationForConnectedHisUseCase get() {
    // Java evaluates these arguments left to right, so the repository is requested first and the
    // enabled-check use case last. If one provider throws, the later ones are never asked and the
    // module is not called.
    return provideStoreHiLocationUseCase(hiLocationInfoRepositoryProvider.get(), getDeviceCurrentLocationUseCaseProvider.get(), advancedHiStateUseCaseProvider.get(), isFindMyHearingAidsAndGlobalLocationEnabledUseCaseProvider.get());
  }

  /**
   * Does the same as the constructor: a static entry point that takes the four providers in the
   * same order.
   */
  public static StoreHiLocationUseCaseModule_ProvideStoreHiLocationUseCaseFactory create(
      Provider<HiLocationInfoRepository> hiLocationInfoRepositoryProvider,
      Provider<GetDeviceCurrentLocationUseCase> getDeviceCurrentLocationUseCaseProvider,
      Provider<GetAdvancedHiStateUseCase> advancedHiStateUseCaseProvider,
      Provider<IsFindMyHearingAidsAndGlobalLocationEnabledUseCase> isFindMyHearingAidsAndGlobalLocationEnabledUseCaseProvider) {
    return new StoreHiLocationUseCaseModule_ProvideStoreHiLocationUseCaseFactory(hiLocationInfoRepositoryProvider, getDeviceCurrentLocationUseCaseProvider, advancedHiStateUseCaseProvider, isFindMyHearingAidsAndGlobalLocationEnabledUseCaseProvider);
  }

  /**
   * Lets a caller that already holds the four instances build the use case without going through
   * providers.
   */
  public static SaveLocationForConnectedHisUseCase provideStoreHiLocationUseCase(
      HiLocationInfoRepository hiLocationInfoRepository,
      GetDeviceCurrentLocationUseCase getDeviceCurrentLocationUseCase,
      GetAdvancedHiStateUseCase advancedHiStateUseCase,
      IsFindMyHearingAidsAndGlobalLocationEnabledUseCase isFindMyHearingAidsAndGlobalLocationEnabledUseCase) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a caller of this method never receives null.
    return Preconditions.checkNotNullFromProvides(StoreHiLocationUseCaseModule.INSTANCE.provideStoreHiLocationUseCase(hiLocationInfoRepository, getDeviceCurrentLocationUseCase, advancedHiStateUseCase, isFindMyHearingAidsAndGlobalLocationEnabledUseCase));
  }
}
