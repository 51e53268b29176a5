/*
 * Builds the GetActiveProgramNameUseCase variant backed by GetActiveProgramUseCase and
 * HiProgramNameRepository, resolving both through providers in get and passing them to
 * GetActiveProgramNameUseCaseModule.INSTANCE via provideBasicUseCase.
 */
package app.ixsaria.android.di;

import app.ixsaria.domain.repositories.HiProgramNameRepository;
import app.ixsaria.domain.usecases.basicremotecontrol.GetActiveProgramNameUseCase;
import app.ixsaria.domain.usecases.basicremotecontrol.GetActiveProgramUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class GetActiveProgramNameUseCaseModule_ProvideBasicUseCaseFactory implements Factory<GetActiveProgramNameUseCase> {
  private final Provider<GetActiveProgramUseCase> getActiveProgramUseCaseProvider;

  private final Provider<HiProgramNameRepository> hiProgramNameRepositoryProvider;

  public GetActiveProgramNameUseCaseModule_ProvideBasicUseCaseFactory(
      Provider<GetActiveProgramUseCase> getActiveProgramUseCaseProvider,
      Provider<HiProgramNameRepository> hiProgramNameRepositoryProvider) {
    this.getActiveProgramUseCaseProvider = getActiveProgramUseCaseProvider;
    this.hiProgramNameRepositoryProvider = hiProgramNameRepositoryProvider;
  }

  /**
   * Nothing is cached: every call fetches both dependencies again and calls the module's
   * provideBasicUseCase anew.
   */
  @Override
  public GetActiveProgramNameUseCase get() {
    return provideBasicUseCase(getActiveProgramUseCaseProvider.get(), hiProgramNameRepositoryProvider.get());
  }

  /**
   * Static entry point that only wraps the two providers; because construction stays lazy,
   * HiProgramNameRepository is not requested until the first get.
   */
  public static GetActiveProgramNameUseCaseModule_ProvideBasicUseCaseFactory create(
      Provider<GetActiveProgramUseCase> getActiveProgramUseCaseProvider,
      Provider<HiProgramNameRepository> hiProgramNameRepositoryProvider) {
    return new GetActiveProgramNameUseCaseModule_ProvideBasicUseCaseFactory(getActiveProgramUseCaseProvider, hiProgramNameRepositoryProvider);
  }

  /**
   * Callable without a factory instance when the dependencies are already at hand;
   * checkNotNullFromProvides turns a null from the module into a NullPointerException.
   */
  public static GetActiveProgramNameUseCase provideBasicUseCase(
      GetActiveProgramUseCase getActiveProgramUseCase,
      HiProgramNameRepository hiProgramNameRepository) {
    return Preconditions.checkNotNullFromProvides(GetActiveProgramNameUseCaseModule.INSTANCE.provideBasicUseCase(getActiveProgramUseCase, hiProgramNameRepository));
  }
}
