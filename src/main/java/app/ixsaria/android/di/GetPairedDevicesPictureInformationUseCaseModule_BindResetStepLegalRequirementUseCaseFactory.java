/*
 * Provides GetPairedDevicesPictureInformationUseCase from GetPairedDevicesUseCase,
 * HiInfoDataRepository, PreferencesRepository and a CoroutineDispatcher. The four providers are
 * kept until get, then resolved and passed to the static bindResetStepLegalRequirementUseCase.
 * That method delegates to GetPairedDevicesPictureInformationUseCaseModule.INSTANCE and rejects a
 * null result. Callers receive a GetPairedDevicesPictureInformationUseCase, as that method's
 * return type shows.
 */
package app.ixsaria.android.di;

import app.ixsaria.domain.repositories.HiInfoDataRepository;
import app.ixsaria.domain.repositories.PreferencesRepository;
import app.ixsaria.domain.usecases.pairing.GetPairedDevicesPictureInformationUseCase;
import app.ixsaria.domain.usecases.pairing.GetPairedDevicesUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GetPairedDevicesPictureInformationUseCaseModule_BindResetStepLegalRequirementUseCaseFactory implements Factory<GetPairedDevicesPictureInformationUseCase> {
  private final Provider<GetPairedDevicesUseCase> getPairedDevicesUseCaseProvider;

  private final Provider<HiInfoDataRepository> hiInfoDataRepositoryProvider;

  /**
   * Reaches the module under the parameter name prefRepository.
   */
  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  /**
   * Injected rather than chosen here, so the use case gets whichever CoroutineDispatcher binding
   * the graph supplies.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public GetPairedDevicesPictureInformationUseCaseModule_BindResetStepLegalRequirementUseCaseFactory(
      Provider<GetPairedDevicesUseCase> getPairedDevicesUseCaseProvider,
      Provider<HiInfoDataRepository> hiInfoDataRepositoryProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.getPairedDevicesUseCaseProvider = getPairedDevicesUseCaseProvider;
    this.hiInfoDataRepositoryProvider = hiInfoDataRepositoryProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Resolves the four providers left to right on each call and builds a new use case; the factory
   * holds no instance between calls.
   */
  @Override
  public GetPairedDevicesPictureInformationUseCase get() {
    return bindResetStepLegalRequirementUseCase(getPairedDevicesUseCaseProvider.get(), hiInfoDataRepositoryProvider.get(), preferencesRepositoryProvider.get(), dispatcherProvider.get());
  }

  /**
   * Static entry point that only wraps the providers; no dependency is resolved until get.
   */
  public static GetPairedDevicesPictureInformationUseCaseModule_BindResetStepLegalRequirementUseCaseFactory create(
      Provider<GetPairedDevicesUseCase> getPairedDevicesUseCaseProvider,
      Provider<HiInfoDataRepository> hiInfoDataRepositoryProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new GetPairedDevicesPictureInformationUseCaseModule_BindResetStepLegalRequirementUseCaseFactory(getPairedDevicesUseCaseProvider, hiInfoDataRepositoryProvider, preferencesRepositoryProvider, dispatcherProvider);
  }

  /**
   * Usable directly with ready-made dependencies; checkNotNullFromProvides throws a
   * NullPointerException if the module returns null.
   */
  public static GetPairedDevicesPictureInformationUseCase bindResetStepLegalRequirementUseCase(
      GetPairedDevicesUseCase getPairedDevicesUseCase, HiInfoDataRepository hiInfoDataRepository,
      PreferencesRepository prefRepository, CoroutineDispatcher dispatcher) {
    return Preconditions.checkNotNullFromProvides(GetPairedDevicesPictureInformationUseCaseModule.INSTANCE.bindResetStepLegalRequirementUseCase(getPairedDevicesUseCase, hiInfoDataRepository, prefRepository, dispatcher));
  }
}
