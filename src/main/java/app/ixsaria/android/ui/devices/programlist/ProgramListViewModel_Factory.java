/*
 * Builds ProgramListViewModel instances for Dagger. The two providers are stored at construction,
 * and each get call asks both for a value and passes them to newInstance, which calls the view
 * model constructor. The static create method is the usual entry point that wraps the providers in
 * a factory, and nothing is resolved until get runs.
 */
package app.ixsaria.android.ui.devices.programlist;

import app.ixsaria.domain.usecases.aggregates.ProgramListAggregateUseCase;
import app.ixsaria.domain.usecases.basicremotecontrol.programname.GetProgramNameUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProgramListViewModel_Factory implements Factory<ProgramListViewModel> {
  private final Provider<ProgramListAggregateUseCase> programListAggregateUseCaseProvider;

  private final Provider<GetProgramNameUseCase> getProgramNameUseCaseProvider;

  public ProgramListViewModel_Factory(
      Provider<ProgramListAggregateUseCase> programListAggregateUseCaseProvider,
      Provider<GetProgramNameUseCase> getProgramNameUseCaseProvider) {
    this.programListAggregateUseCaseProvider = programListAggregateUseCaseProvider;
    this.getProgramNameUseCaseProvider = getProgramNameUseCaseProvider;
  }

  @Override
  public ProgramListViewModel get() {
    // Providers are asked in constructor-parameter order; whether the use cases are new or shared
    // objects depends on their own bindings, not on this factory.
    return newInstance(programListAggregateUseCaseProvider.get(), getProgramNameUseCaseProvider.get());
  }

  public static ProgramListViewModel_Factory create(
      Provider<ProgramListAggregateUseCase> programListAggregateUseCaseProvider,
      Provider<GetProgramNameUseCase> getProgramNameUseCaseProvider) {
    return new ProgramListViewModel_Factory(programListAggregateUseCaseProvider, getProgramNameUseCaseProvider);
  }

  public static ProgramListViewModel newInstance(
      ProgramListAggregateUseCase programListAggregateUseCase,
      GetProgramNameUseCase getProgramNameUseCase) {
    return new ProgramListViewModel(programListAggregateUseCase, getProgramNameUseCase);
  }
}
