/*
 * Creates ProgramDetailsViewModel instances for Dagger from four providers held since
 * construction. Each get call asks every provider for a value and passes the results to
 * newInstance, which calls the view model constructor with the program lookup, delete, IO
 * dispatcher and name lookup, in that order.
 */
package app.ixsaria.android.ui.devices.programlist.programdetails;

import app.ixsaria.domain.usecases.basicremotecontrol.DeleteProgramUseCase;
import app.ixsaria.domain.usecases.basicremotecontrol.GetHiProgramUseCase;
import app.ixsaria.domain.usecases.basicremotecontrol.programname.GetProgramNameUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ProgramDetailsViewModel_Factory implements Factory<ProgramDetailsViewModel> {
  private final Provider<GetHiProgramUseCase> getHiProgramUseCaseProvider;

  private final Provider<DeleteProgramUseCase> deleteProgramUseCaseProvider;

  /**
   * Supplies the dispatcher passed to the view model as its ioDispatcher argument; this factory
   * does not choose which dispatcher that is.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<GetProgramNameUseCase> getProgramNameUseCaseProvider;

  public ProgramDetailsViewModel_Factory(
      Provider<GetHiProgramUseCase> getHiProgramUseCaseProvider,
      Provider<DeleteProgramUseCase> deleteProgramUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<GetProgramNameUseCase> getProgramNameUseCaseProvider) {
    this.getHiProgramUseCaseProvider = getHiProgramUseCaseProvider;
    this.deleteProgramUseCaseProvider = deleteProgramUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.getProgramNameUseCaseProvider = getProgramNameUseCaseProvider;
  }

  @Override
  public ProgramDetailsViewModel get() {
    // Providers are called in parameter order, so any side effects of creating these objects
    // happen in that order on every get call.
    return newInstance(getHiProgramUseCaseProvider.get(), deleteProgramUseCaseProvider.get(), ioDispatcherProvider.get(), getProgramNameUseCaseProvider.get());
  }

  /**
   * create only wraps the providers in a new factory; no dependency is resolved until get is
   * called.
   */
  public static ProgramDetailsViewModel_Factory create(
      Provider<GetHiProgramUseCase> getHiProgramUseCaseProvider,
      Provider<DeleteProgramUseCase> deleteProgramUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<GetProgramNameUseCase> getProgramNameUseCaseProvider) {
    return new ProgramDetailsViewModel_Factory(getHiProgramUseCaseProvider, deleteProgramUseCaseProvider, ioDispatcherProvider, getProgramNameUseCaseProvider);
  }

  /**
   * Lets callers build the view model directly from ready values, without going through providers.
   */
  public static ProgramDetailsViewModel newInstance(GetHiProgramUseCase getHiProgramUseCase,
      DeleteProgramUseCase deleteProgramUseCase, CoroutineDispatcher ioDispatcher,
      GetProgramNameUseCase getProgramNameUseCase) {
    return new ProgramDetailsViewModel(getHiProgramUseCase, deleteProgramUseCase, ioDispatcher, getProgramNameUseCase);
  }
}
