/*
 * Builds DebugLogcatViewModel instances for Dagger from four providers: the saved-log-files use
 * case, the unified-log-file use case, the temporary-log-deletion use case and a
 * CoroutineDispatcher. The providers are stored at construction or through create. On each get,
 * every provider is read once, and newInstance then passes the four values to the view model
 * constructor. The parameter order must be the same in the constructor, create, get and
 * newInstance, because the two use cases from the support.logcat package and the others are
 * distinct types only by declaration, and a reorder must be carried through all four.
 */
package app.ixsaria.android.ui.support.debugmenu.logger;

import app.ixsaria.domain.usecases.logging.DeleteTemporaryLogFileUseCase;
import app.ixsaria.domain.usecases.support.logcat.GetSavedLogFilesUseCase;
import app.ixsaria.domain.usecases.support.logcat.GetUnifiedLogFileUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DebugLogcatViewModel_Factory implements Factory<DebugLogcatViewModel> {
  private final Provider<GetSavedLogFilesUseCase> getSavedLogFilesUseCaseProvider;

  private final Provider<GetUnifiedLogFileUseCase> getUnifiedLogFileUseCaseProvider;

  private final Provider<DeleteTemporaryLogFileUseCase> deleteTemporaryLogFileUseCaseProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public DebugLogcatViewModel_Factory(
      Provider<GetSavedLogFilesUseCase> getSavedLogFilesUseCaseProvider,
      Provider<GetUnifiedLogFileUseCase> getUnifiedLogFileUseCaseProvider,
      Provider<DeleteTemporaryLogFileUseCase> deleteTemporaryLogFileUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.getSavedLogFilesUseCaseProvider = getSavedLogFilesUseCaseProvider;
    this.getUnifiedLogFileUseCaseProvider = getUnifiedLogFileUseCaseProvider;
    this.deleteTemporaryLogFileUseCaseProvider = deleteTemporaryLogFileUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public DebugLogcatViewModel get() {
    // Queries the providers left to right on every call, in the order the view model constructor
    // expects, without caching any value.
    return newInstance(getSavedLogFilesUseCaseProvider.get(), getUnifiedLogFileUseCaseProvider.get(), deleteTemporaryLogFileUseCaseProvider.get(), ioDispatcherProvider.get());
  }

  public static DebugLogcatViewModel_Factory create(
      Provider<GetSavedLogFilesUseCase> getSavedLogFilesUseCaseProvider,
      Provider<GetUnifiedLogFileUseCase> getUnifiedLogFileUseCaseProvider,
      Provider<DeleteTemporaryLogFileUseCase> deleteTemporaryLogFileUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    // Passes the providers through in the same order as the constructor's parameters.
    return new DebugLogcatViewModel_Factory(getSavedLogFilesUseCaseProvider, getUnifiedLogFileUseCaseProvider, deleteTemporaryLogFileUseCaseProvider, ioDispatcherProvider);
  }

  /**
   * Static so that code already holding all four dependencies can build the view model without a
   * factory.
   */
  public static DebugLogcatViewModel newInstance(GetSavedLogFilesUseCase getSavedLogFilesUseCase,
      GetUnifiedLogFileUseCase getUnifiedLogFileUseCase,
      DeleteTemporaryLogFileUseCase deleteTemporaryLogFileUseCase, CoroutineDispatcher ioDispatcher) {
    return new DebugLogcatViewModel(getSavedLogFilesUseCase, getUnifiedLogFileUseCase, deleteTemporaryLogFileUseCase, ioDispatcher);
  }
}
