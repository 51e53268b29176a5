/*
 * Builds DeletableProgramsViewModel instances for Dagger. Four providers are stored at
 * construction, and each get() pulls one value from every provider in turn and passes them to
 * newInstance, which runs the view model constructor. The SavedStateHandle is also read from a
 * provider inside get(), so each view model receives the handle that provider yields at that
 * moment, not one fixed when the factory was built.
 */
package app.ixsaria.android.ui.home.savenewprogram;

import androidx.lifecycle.SavedStateHandle;

import app.ixsaria.domain.usecases.advancedRemoteControl.GetDeletableProgramUseCase;
import app.ixsaria.domain.usecases.basicremotecontrol.GetActiveProgramUseCase;
import app.ixsaria.domain.usecases.basicremotecontrol.programname.GetProgramNameUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DeletableProgramsViewModel_Factory implements Factory<DeletableProgramsViewModel> {
  private final Provider<GetDeletableProgramUseCase> getDeletableProgramUseCaseProvider;

  private final Provider<GetActiveProgramUseCase> getActiveProgramUseCaseProvider;

  /**
   * The factory keeps no handle of its own; whatever state the provider is bound to when get()
   * runs is what the view model sees.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetProgramNameUseCase> getProgramNameUseCaseProvider;

  public DeletableProgramsViewModel_Factory(
      Provider<GetDeletableProgramUseCase> getDeletableProgramUseCaseProvider,
      Provider<GetActiveProgramUseCase> getActiveProgramUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetProgramNameUseCase> getProgramNameUseCaseProvider) {
    this.getDeletableProgramUseCaseProvider = getDeletableProgramUseCaseProvider;
    this.getActiveProgramUseCaseProvider = getActiveProgramUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getProgramNameUseCaseProvider = getProgramNameUseCaseProvider;
  }

  @Override
  public DeletableProgramsViewModel get() {
    // The argument order follows newInstance: deletable-program use case, active-program use case,
    // saved state handle, program-name use case. A provider that throws aborts construction.
    return newInstance(getDeletableProgramUseCaseProvider.get(), getActiveProgramUseCaseProvider.get(), savedStateHandleProvider.get(), getProgramNameUseCaseProvider.get());
  }

  public static DeletableProgramsViewModel_Factory create(
      Provider<GetDeletableProgramUseCase> getDeletableProgramUseCaseProvider,
      Provider<GetActiveProgramUseCase> getActiveProgramUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetProgramNameUseCase> getProgramNameUseCaseProvider) {
    return new DeletableProgramsViewModel_Factory(getDeletableProgramUseCaseProvider, getActiveProgramUseCaseProvider, savedStateHandleProvider, getProgramNameUseCaseProvider);
  }

  /**
   * Bypasses the providers entirely, so callers must pass every dependency, including the
   * SavedStateHandle, themselves.
   */
  public static DeletableProgramsViewModel newInstance(
      GetDeletableProgramUseCase getDeletableProgramUseCase,
      GetActiveProgramUseCase getActiveProgramUseCase, SavedStateHandle savedStateHandle,
      GetProgramNameUseCase getProgramNameUseCase) {
    return new DeletableProgramsViewModel(getDeletableProgramUseCase, getActiveProgramUseCase, savedStateHandle, getProgramNameUseCase);
  }
}
