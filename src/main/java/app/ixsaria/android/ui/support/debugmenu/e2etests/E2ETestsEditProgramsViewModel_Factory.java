/*
 * Creates E2ETestsEditProgramsViewModel objects for Dagger from three providers: the edit-program
 * aggregate use case, the delete-program use case and an I/O coroutine dispatcher. The constructor
 * and create only store the providers, and nothing is resolved until get runs. get then pulls one
 * value from each provider and hands them to newInstance, which calls the view model constructor
 * with the same argument order.
 */
package app.ixsaria.android.ui.support.debugmenu.e2etests;

import app.ixsaria.domain.usecases.aggregates.EditProgramAggregateUseCase;
import app.ixsaria.domain.usecases.basicremotecontrol.DeleteProgramUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class E2ETestsEditProgramsViewModel_Factory implements Factory<E2ETestsEditProgramsViewModel> {
  private final Provider<EditProgramAggregateUseCase> editProgramAggregateUseCaseProvider;

  private final Provider<DeleteProgramUseCase> deleteProgramUseCaseProvider;

  /**
   * Dispatcher passed as the third constructor argument, named for I/O work.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public E2ETestsEditProgramsViewModel_Factory(
      Provider<EditProgramAggregateUseCase> editProgramAggregateUseCaseProvider,
      Provider<DeleteProgramUseCase> deleteProgramUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.editProgramAggregateUseCaseProvider = editProgramAggregateUseCaseProvider;
    this.deleteProgramUseCaseProvider = deleteProgramUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public E2ETestsEditProgramsViewModel get() {
    // Each call resolves all three providers again and builds a new view model.
    return newInstance(editProgramAggregateUseCaseProvider.get(), deleteProgramUseCaseProvider.get(), ioDispatcherProvider.get());
  }

  public static E2ETestsEditProgramsViewModel_Factory create(
      Provider<EditProgramAggregateUseCase> editProgramAggregateUseCaseProvider,
      Provider<DeleteProgramUseCase> deleteProgramUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new E2ETestsEditProgramsViewModel_Factory(editProgramAggregateUseCaseProvider, deleteProgramUseCaseProvider, ioDispatcherProvider);
  }

  /**
   * Lets callers build the view model directly from values already in hand, skipping the
   * providers.
   */
  public static E2ETestsEditProgramsViewModel newInstance(
      EditProgramAggregateUseCase editProgramAggregateUseCase, DeleteProgramUseCase deleteProgramUseCase,
      CoroutineDispatcher ioDispatcher) {
    return new E2ETestsEditProgramsViewModel(editProgramAggregateUseCase, deleteProgramUseCase, ioDispatcher);
  }
}
