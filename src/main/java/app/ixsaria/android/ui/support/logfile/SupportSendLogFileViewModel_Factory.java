/*
 * Builds SupportSendLogFileViewModel for Dagger from three providers: an IO coroutine dispatcher,
 * a use case that sends the log file and one that deletes the temporary log file. get resolves all
 * three on every call and passes them to newInstance. newInstance calls the constructor in that
 * same argument order.
 */
package app.ixsaria.android.ui.support.logfile;

import app.ixsaria.domain.usecases.logging.DeleteTemporaryLogFileUseCase;
import app.ixsaria.domain.usecases.logging.SendLogFileUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SupportSendLogFileViewModel_Factory implements Factory<SupportSendLogFileViewModel> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<SendLogFileUseCase> sendLogFileUseCaseProvider;

  private final Provider<DeleteTemporaryLogFileUseCase> deleteTemporaryLogFileUseCaseProvider;

  public SupportSendLogFileViewModel_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<SendLogFileUseCase> sendLogFileUseCaseProvider,
      Provider<DeleteTemporaryLogFileUseCase> deleteTemporaryLogFileUseCaseProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.sendLogFileUseCaseProvider = sendLogFileUseCaseProvider;
    this.deleteTemporaryLogFileUseCaseProvider = deleteTemporaryLogFileUseCaseProvider;
  }

  @Override
  public SupportSendLogFileViewModel get() {
    // Java evaluates these arguments left to right. If the dispatcher provider throws, the two
    // use-case providers are never called.
    return newInstance(ioDispatcherProvider.get(), sendLogFileUseCaseProvider.get(), deleteTemporaryLogFileUseCaseProvider.get());
  }

  public static SupportSendLogFileViewModel_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<SendLogFileUseCase> sendLogFileUseCaseProvider,
      Provider<DeleteTemporaryLogFileUseCase> deleteTemporaryLogFileUseCaseProvider) {
    return new SupportSendLogFileViewModel_Factory(ioDispatcherProvider, sendLogFileUseCaseProvider, deleteTemporaryLogFileUseCaseProvider);
  }

  /**
   * Callers that hold ready objects can build the view model here without providers. The parameter
   * order mirrors the constructor's exactly.
   */
  public static SupportSendLogFileViewModel newInstance(CoroutineDispatcher ioDispatcher,
      SendLogFileUseCase sendLogFileUseCase,
      DeleteTemporaryLogFileUseCase deleteTemporaryLogFileUseCase) {
    return new SupportSendLogFileViewModel(ioDispatcher, sendLogFileUseCase, deleteTemporaryLogFileUseCase);
  }
}
