/*
 * Builds SaveProgramContentViewModel instances from eight dependency providers. The constructor
 * and create only store the providers. Each get() call asks every provider for a value and passes
 * the results to newInstance, which calls the view model constructor. Arguments are matched by
 * position, so a change to the view model's constructor parameters has to be repeated in the
 * constructor, create, get and newInstance alike.
 */
package app.ixsaria.android.ui.home.savenewprogram;

import androidx.lifecycle.SavedStateHandle;

import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.domain.usecases.advancedRemoteControl.SaveNewCustomProgramUseCase;
import app.ixsaria.domain.usecases.advancedRemoteControl.UpdateProgramUseCase;
import app.ixsaria.domain.usecases.basicremotecontrol.GetActiveProgramUseCase;
import app.ixsaria.domain.usecases.basicremotecontrol.programname.GetSuggestedNameForNewProgramUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Implements Factory so a dependency graph can keep this object and call get() whenever it needs
 * the view model. No result is cached here, so every get() returns a newly constructed view model.
 */
public final class SaveProgramContentViewModel_Factory implements Factory<SaveProgramContentViewModel> {
  /**
   * Providers are stored instead of values so that resolution waits until get(). Whether repeated
   * resolutions return one shared object depends on the binding behind each provider, not on this
   * class.
   */
  private final Provider<SaveNewCustomProgramUseCase> saveCustomProgramUseCaseProvider;

  private final Provider<UpdateProgramUseCase> updateProgramUseCaseProvider;

  private final Provider<GetSuggestedNameForNewProgramUseCase> getSuggestedNameForNewProgramUseCaseProvider;

  private final Provider<GetActiveProgramUseCase> getActiveProgramUseCaseProvider;

  private final Provider<OperationSuccessfulDescriptionResolver> operationsSuccessfulDescriptionResolverProvider;

  /**
   * The view model receives this dispatcher under the name ioDispatcher; nothing here checks which
   * dispatcher is supplied.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Resolved afresh on each get(), so the handle passed in is whatever the provider yields at that
   * moment, not one captured when the factory was built.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AppLogger> loggerProvider;

  public SaveProgramContentViewModel_Factory(
      Provider<SaveNewCustomProgramUseCase> saveCustomProgramUseCaseProvider,
      Provider<UpdateProgramUseCase> updateProgramUseCaseProvider,
      Provider<GetSuggestedNameForNewProgramUseCase> getSuggestedNameForNewProgramUseCaseProvider,
      Provider<GetActiveProgramUseCase> getActiveProgramUseCaseProvider,
      Provider<OperationSuccessfulDescriptionResolver> operationsSuccessfulDescriptionResolverProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<AppLogger> loggerProvider) {
    // Assignments only: no provider is called while the factory is being built.
    this.saveCustomProgramUseCaseProvider = saveCustomProgramUseCaseProvider;
    this.updateProgramUseCaseProvider = updateProgramUseCaseProvider;
    this.getSuggestedNameForNewProgramUseCaseProvider = getSuggestedNameForNewProgramUseCaseProvider;
    this.getActiveProgramUseCaseProvider = getActiveProgramUseCaseProvider;
    this.operationsSuccessfulDescriptionResolverProvider = operationsSuccessfulDescriptionResolverProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public SaveProgramContentViewModel get() {
    // Providers are resolved left to right in the view model's constructor order. If any provider
    // throws, the call ends before a view model exists and the exception propagates to the caller.
    return newInstance(saveCustomProgramUseCaseProvider.get(), updateProgramUseCaseProvider.get(), getSuggestedNameForNewProgramUseCaseProvider.get(), getActiveProgramUseCaseProvider.get(), operationsSuccessfulDescriptionResolverProvider.get(), ioDispatcherProvider.get(), savedStateHandleProvider.get(), loggerProvider.get());
  }

  /**
   * Static equivalent of the constructor. It allocates a new factory on every call, unlike the
   * key-module factory, which hands back one shared instance.
   */
  public static SaveProgramContentViewModel_Factory create(
      Provider<SaveNewCustomProgramUseCase> saveCustomProgramUseCaseProvider,
      Provider<UpdateProgramUseCase> updateProgramUseCaseProvider,
      Provider<GetSuggestedNameForNewProgramUseCase> getSuggestedNameForNewProgramUseCaseProvider,
      Provider<GetActiveProgramUseCase> getActiveProgramUseCaseProvider,
      Provider<OperationSuccessfulDescriptionResolver> operationsSuccessfulDescriptionResolverProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<AppLogger> loggerProvider) {
    return new SaveProgramContentViewModel_Factory(saveCustomProgramUseCaseProvider, updateProgramUseCaseProvider, getSuggestedNameForNewProgramUseCaseProvider, getActiveProgramUseCaseProvider, operationsSuccessfulDescriptionResolverProvider, ioDispatcherProvider, savedStateHandleProvider, loggerProvider);
  }

  /**
   * Builds the view model directly from already resolved values with no providers involved, so
   * callers or tests can supply each dependency explicitly.
   */
  public static SaveProgramContentViewModel newInstance(
      SaveNewCustomProgramUseCase saveCustomProgramUseCase,
      UpdateProgramUseCase updateProgramUseCase,
      GetSuggestedNameForNewProgramUseCase getSuggestedNameForNewProgramUseCase,
      GetActiveProgramUseCase getActiveProgramUseCase,
      OperationSuccessfulDescriptionResolver operationsSuccessfulDescriptionResolver,
      CoroutineDispatcher ioDispatcher, SavedStateHandle savedStateHandle, AppLogger logger) {
    return new SaveProgramContentViewModel(saveCustomProgramUseCase, updateProgramUseCase, getSuggestedNameForNewProgramUseCase, getActiveProgramUseCase, operationsSuccessfulDescriptionResolver, ioDispatcher, savedStateHandle, logger);
  }
}
