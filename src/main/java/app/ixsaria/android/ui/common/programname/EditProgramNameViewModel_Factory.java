/*
 * Builds EditProgramNameViewModel instances for Dagger from ten providers: six use cases, an IO
 * coroutine dispatcher, two loggers and a SavedStateHandle. create only stores the providers. Each
 * get() call resolves every provider once and passes the results to newInstance, which calls the
 * ViewModel constructor. newInstance can also be called directly with objects that are already
 * built, bypassing the providers entirely.
 */
package app.ixsaria.android.ui.common.programname;

import androidx.lifecycle.SavedStateHandle;

import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.domain.logger.EventLogger;
import app.ixsaria.domain.usecases.advancedRemoteControl.ReplaceProgramManuallyUseCase;
import app.ixsaria.domain.usecases.aggregates.EditProgramAggregateUseCase;
import app.ixsaria.domain.usecases.basicremotecontrol.GetSelectableProgramsUseCase;
import app.ixsaria.domain.usecases.basicremotecontrol.programname.GetProgramNameUseCase;
import app.ixsaria.domain.usecases.basicremotecontrol.programname.GetSuggestedNameForNewProgramUseCase;
import app.ixsaria.domain.usecases.common.GetAdvancedHiStateUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class EditProgramNameViewModel_Factory implements Factory<EditProgramNameViewModel> {
  /**
   * Providers are held instead of the objects, so resolution waits until a ViewModel is requested.
   * Whether each get() yields a new or a shared object is decided by the provider's binding, not
   * here.
   */
  private final Provider<GetAdvancedHiStateUseCase> getAdvancedHiStateUseCaseProvider;

  private final Provider<EditProgramAggregateUseCase> editProgramAggregateUseCaseProvider;

  private final Provider<ReplaceProgramManuallyUseCase> replaceProgramManuallyUseCaseProvider;

  private final Provider<GetProgramNameUseCase> getProgramNameUseCaseProvider;

  private final Provider<GetSuggestedNameForNewProgramUseCase> getSuggestedNameForNewProgramUseCaseProvider;

  private final Provider<GetSelectableProgramsUseCase> getSelectableProgramsUseCaseProvider;

  /**
   * Supplies the dispatcher passed to the ViewModel as its ioDispatcher argument.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<AppLogger> loggerProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  /**
   * Resolved on each get() like the others, so every ViewModel receives whatever handle the
   * provider yields at that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * The parameter order here, in create and in newInstance must stay aligned, since every call
   * passes the ten values positionally.
   */
  public EditProgramNameViewModel_Factory(
      Provider<GetAdvancedHiStateUseCase> getAdvancedHiStateUseCaseProvider,
      Provider<EditProgramAggregateUseCase> editProgramAggregateUseCaseProvider,
      Provider<ReplaceProgramManuallyUseCase> replaceProgramManuallyUseCaseProvider,
      Provider<GetProgramNameUseCase> getProgramNameUseCaseProvider,
      Provider<GetSuggestedNameForNewProgramUseCase> getSuggestedNameForNewProgramUseCaseProvider,
      Provider<GetSelectableProgramsUseCase> getSelectableProgramsUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<AppLogger> loggerProvider,
      Provider<EventLogger> eventLoggerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.getAdvancedHiStateUseCaseProvider = getAdvancedHiStateUseCaseProvider;
    this.editProgramAggregateUseCaseProvider = editProgramAggregateUseCaseProvider;
    this.replaceProgramManuallyUseCaseProvider = replaceProgramManuallyUseCaseProvider;
    this.getProgramNameUseCaseProvider = getProgramNameUseCaseProvider;
    this.getSuggestedNameForNewProgramUseCaseProvider = getSuggestedNameForNewProgramUseCaseProvider;
    this.getSelectableProgramsUseCaseProvider = getSelectableProgramsUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.loggerProvider = loggerProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public EditProgramNameViewModel get() {
    // Calls get() on all ten providers in constructor order on every invocation. If any provider
    // throws, no ViewModel is built and the exception propagates to the caller.
    return newInstance(getAdvancedHiStateUseCaseProvider.get(), editProgramAggregateUseCaseProvider.get(), replaceProgramManuallyUseCaseProvider.get(), getProgramNameUseCaseProvider.get(), getSuggestedNameForNewProgramUseCaseProvider.get(), getSelectableProgramsUseCaseProvider.get(), ioDispatcherProvider.get(), loggerProvider.get(), eventLoggerProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Only wraps the providers in a new factory; nothing is resolved until get() is called on the
   * returned object.
   */
  public static EditProgramNameViewModel_Factory create(
      Provider<GetAdvancedHiStateUseCase> getAdvancedHiStateUseCaseProvider,
      Provider<EditProgramAggregateUseCase> editProgramAggregateUseCaseProvider,
      Provider<ReplaceProgramManuallyUseCase> replaceProgramManuallyUseCaseProvider,
      Provider<GetProgramNameUseCase> getProgramNameUseCaseProvider,
      Provider<GetSuggestedNameForNewProgramUseCase> getSuggestedNameForNewProgramUseCaseProvider,
      Provider<GetSelectableProgramsUseCase> getSelectableProgramsUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<AppLogger> loggerProvider,
      Provider<EventLogger> eventLoggerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new EditProgramNameViewModel_Factory(getAdvancedHiStateUseCaseProvider, editProgramAggregateUseCaseProvider, replaceProgramManuallyUseCaseProvider, getProgramNameUseCaseProvider, getSuggestedNameForNewProgramUseCaseProvider, getSelectableProgramsUseCaseProvider, ioDispatcherProvider, loggerProvider, eventLoggerProvider, savedStateHandleProvider);
  }

  /**
   * Builds the ViewModel from dependencies that are already resolved, without touching any
   * provider; get() delegates here after resolving its providers.
   */
  public static EditProgramNameViewModel newInstance(
      GetAdvancedHiStateUseCase getAdvancedHiStateUseCase,
      EditProgramAggregateUseCase editProgramAggregateUseCase,
      ReplaceProgramManuallyUseCase replaceProgramManuallyUseCase,
      GetProgramNameUseCase getProgramNameUseCase,
      GetSuggestedNameForNewProgramUseCase getSuggestedNameForNewProgramUseCase,
      GetSelectableProgramsUseCase getSelectableProgramsUseCase,
      CoroutineDispatcher ioDispatcher, AppLogger logger, EventLogger eventLogger,
      SavedStateHandle savedStateHandle) {
    return new EditProgramNameViewModel(getAdvancedHiStateUseCase, editProgramAggregateUseCase, replaceProgramManuallyUseCase, getProgramNameUseCase, getSuggestedNameForNewProgramUseCase, getSelectableProgramsUseCase, ioDispatcher, logger, eventLogger, savedStateHandle);
  }
}
