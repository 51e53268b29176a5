/*
 * Builds the GetActiveProgramNameUseCase variant backed by GetAdvancedActiveProgramUseCase and
 * HiProgramNameRepository. get resolves both providers and routes them through
 * provideAdvancedUseCase, which delegates to GetActiveProgramNameUseCaseModule.INSTANCE and
 * rejects a null result.
 */
package app.ixsaria.android.di;

import app.ixsaria.domain.repositories.HiProgramNameRepository;
import app.ixsaria.domain.usecases.basicremotecontrol.GetActiveProgramNameUseCase;
import app.ixsaria.domain.usecases.basicremotecontrol.GetAdvancedActiveProgramUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Shares its result type and its repository provider type with the ProvideBasicUseCase factory;
 * the two differ only in taking GetAdvancedActiveProgramUseCase rather than
 * GetActiveProgramUseCase.
 */
public final class GetActiveProgramNameUseCaseModule_ProvideAdvancedUseCaseFactory implements Factory<GetActiveProgramNameUseCase> {
  private final Provider<GetAdvancedActiveProgramUseCase> getAdvancedActiveProgramUseCaseProvider;

  private final Provider<HiProgramNameRepository> hiProgramNameRepositoryProvider;

  public GetActiveProgramNameUseCaseModule_ProvideAdvancedUseCaseFactory(
      Provider<GetAdvancedActiveProgramUseCase> getAdvancedActiveProgramUseCaseProvider,
      Provider<HiProgramNameRepository> hiProgramNameRepositoryProvider) {
    this.getAdvancedActiveProgramUseCaseProvider = getAdvancedActiveProgramUseCaseProvider;
    this.hiProgramNameRepositoryProvider = hiProgramNameRepositoryProvider;
  }

  /**
   * Resolves the use-case provider before the repository provider on every call, then builds a
   * fresh result through the module.
   */
  @Override
  public GetActiveProgramNameUseCase get() {
    return provideAdvancedUseCase(getAdvancedActiveProgramUseCaseProvider.get(), hiProgramNameRepositoryProvider.get());
  }

  public static GetActiveProgramNameUseCaseModule_ProvideAdvancedUseCaseFactory create(
      Provider<GetAdvancedActiveProgramUseCase> getAdvancedActiveProgramUseCaseProvider,
      Provider<HiProgramNameRepository> hiProgramNameRepositoryProvider) {
    return new GetActiveProgramNameUseCaseModule_ProvideAdvancedUseCaseFactory(getAdvancedActiveProgramUseCaseProvider, hiProgramNameRepositoryProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if the module returns null, so callers
   * never receive null from this path.
   */
  public static GetActiveProgramNameUseCase provideAdvancedUseCase(
      GetAdvancedActiveProgramUseCase getAdvancedActiveProgramUseCase,
      HiProgramNameRepository hiProgramNameRepository) {
    return Preconditions.checkNotNullFromProvides(GetActiveProgramNameUseCaseModule.INSTANCE.provideAdvancedUseCase(getAdvancedActiveProgramUseCase, hiProgramNameRepository));
  }
}
