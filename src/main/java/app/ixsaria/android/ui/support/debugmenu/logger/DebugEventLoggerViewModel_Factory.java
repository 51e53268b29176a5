/*
 * Builds DebugEventLoggerViewModel instances for Dagger from a single provider of
 * GetAllEventLogHistoryUseCase. The provider is stored at construction or through create, read on
 * each get, and the value passed to newInstance.
 */
package app.ixsaria.android.ui.support.debugmenu.logger;

import app.ixsaria.domain.usecases.logging.GetAllEventLogHistoryUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DebugEventLoggerViewModel_Factory implements Factory<DebugEventLoggerViewModel> {
  private final Provider<GetAllEventLogHistoryUseCase> getAllEventLogHistoryUseCaseProvider;

  public DebugEventLoggerViewModel_Factory(
      Provider<GetAllEventLogHistoryUseCase> getAllEventLogHistoryUseCaseProvider) {
    this.getAllEventLogHistoryUseCaseProvider = getAllEventLogHistoryUseCaseProvider;
  }

  @Override
  public DebugEventLoggerViewModel get() {
    // The provider is read on every call and nothing is cached here, so each call returns a new
    // view model.
    return newInstance(getAllEventLogHistoryUseCaseProvider.get());
  }

  public static DebugEventLoggerViewModel_Factory create(
      Provider<GetAllEventLogHistoryUseCase> getAllEventLogHistoryUseCaseProvider) {
    return new DebugEventLoggerViewModel_Factory(getAllEventLogHistoryUseCaseProvider);
  }

  /**
   * Static so that code already holding the use case can build the view model without a factory.
   */
  public static DebugEventLoggerViewModel newInstance(
      GetAllEventLogHistoryUseCase getAllEventLogHistoryUseCase) {
    return new DebugEventLoggerViewModel(getAllEventLogHistoryUseCase);
  }
}
