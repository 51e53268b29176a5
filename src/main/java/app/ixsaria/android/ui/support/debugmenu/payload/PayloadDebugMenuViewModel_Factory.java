/*
 * Builds PayloadDebugMenuViewModel instances for Dagger from twenty providers, one per constructor
 * dependency. The constructor and the static create method only store the providers. Each later
 * call to get then pulls one value from every provider and passes them, in a fixed order, to
 * newInstance, which calls the view model constructor. The order of the twenty arguments must
 * match that constructor in every method here. Nothing is cached, so every get call builds a new
 * view model, and whether its dependencies are shared depends only on what each provider returns.
 */
package app.ixsaria.android.ui.support.debugmenu.payload;

import app.ixsaria.domain.usecases.health.IsLoggingHealthDataInProgressUseCase;
import app.ixsaria.domain.usecases.health.LogHealthDataUseCase;
import app.ixsaria.domain.usecases.logging.CleanUpDataLoggingFileInfoHistoryUseCase;
import app.ixsaria.domain.usecases.logging.DeleteDataLoggingFileInfoBeforeUseCase;
import app.ixsaria.domain.usecases.logging.DeleteDataLoggingFileInfoByFileNamesUseCase;
import app.ixsaria.domain.usecases.logging.DeleteDecryptedLogEntriesFilesUseCase;
import app.ixsaria.domain.usecases.logging.GetAllAvailableLogEntriesFilesUseCase;
import app.ixsaria.domain.usecases.logging.GetDataLoggingFileInfoUseCase;
import app.ixsaria.domain.usecases.logging.GetDateFromLogEntryFileNameUseCase;
import app.ixsaria.domain.usecases.logging.GetHistoryOfLogEntriesSynchronizationWithSdkUseCase;
import app.ixsaria.domain.usecases.logging.GetLogEntryContentByFileNameUseCase;
import app.ixsaria.domain.usecases.logging.GetPendingDataLoggingFileInfoUseCase;
import app.ixsaria.domain.usecases.logging.IsLoggingConnectivityDataInProgressUseCase;
import app.ixsaria.domain.usecases.logging.LogConnectivityDataUseCase;
import app.ixsaria.domain.usecases.logging.UploadLogsBatchToDispatcherUseCase;
import app.ixsaria.domain.usecases.monitoring.IsLoggingMonitoringDataInProgressUseCase;
import app.ixsaria.domain.usecases.monitoring.LogMonitoringDataUseCase;
import app.ixsaria.domain.usecases.pairing.GetMetadataPairedDevicesUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class PayloadDebugMenuViewModel_Factory implements Factory<PayloadDebugMenuViewModel> {
  /**
   * Every dependency is held as a provider rather than as a value. The use case is only requested
   * when get runs, not when the factory is built.
   */
  private final Provider<GetHistoryOfLogEntriesSynchronizationWithSdkUseCase> getHistoryOfLogEntriesSynchronizationWithSdkUseCaseProvider;

  private final Provider<GetDataLoggingFileInfoUseCase> getDataLoggingFileInfoUseCaseProvider;

  private final Provider<GetPendingDataLoggingFileInfoUseCase> getPendingDataLoggingFileInfoUseCaseProvider;

  private final Provider<IsLoggingHealthDataInProgressUseCase> isLoggingHealthDataInProgressUseCaseProvider;

  private final Provider<IsLoggingMonitoringDataInProgressUseCase> isLoggingMonitoringDataInProgressUseCaseProvider;

  private final Provider<IsLoggingConnectivityDataInProgressUseCase> isLoggingConnectivityDataInProgressUseCaseProvider;

  /**
   * Like the other use case providers, this field is read exactly once per get call, in its fixed
   * place in the argument list.
   */
  private final Provider<GetDateFromLogEntryFileNameUseCase> getDateFromLogEntryFileNameUseCaseProvider;

  private final Provider<LogHealthDataUseCase> logHealthDataUseCaseProvider;

  private final Provider<LogMonitoringDataUseCase> logMonitoringDataUseCaseProvider;

  private final Provider<LogConnectivityDataUseCase> logConnectivityDataUseCaseProvider;

  /**
   * The log entry file providers from here to the upload provider follow the same rule. Each is
   * asked for a value once per view model, and it stays the same object only if its own binding
   * returns a shared instance.
   */
  private final Provider<GetAllAvailableLogEntriesFilesUseCase> getAllAvailableLogEntriesFilesUseCaseProvider;

  private final Provider<DeleteDecryptedLogEntriesFilesUseCase> deleteDecryptedLogEntriesFilesUseCaseProvider;

  private final Provider<DeleteDataLoggingFileInfoBeforeUseCase> deleteDataLoggingFileInfoBeforeUseCaseProvider;

  private final Provider<DeleteDataLoggingFileInfoByFileNamesUseCase> deleteDataLoggingFileInfoByFileNamesUseCaseProvider;

  private final Provider<CleanUpDataLoggingFileInfoHistoryUseCase> cleanUpDataLoggingFileInfoHistoryUseCaseProvider;

  private final Provider<GetLogEntryContentByFileNameUseCase> getLogEntryContentByFileNameUseCaseProvider;

  private final Provider<UploadLogsBatchToDispatcherUseCase> uploadLogsBatchToDispatcherUseCaseProvider;

  private final Provider<GetMetadataPairedDevicesUseCase> getMetadataPairedDevicesUseCaseProvider;

  /**
   * The coroutine scope is passed to the view model as it is. The factory neither creates it nor
   * cancels it, so its lifetime is set by whoever binds it.
   */
  private final Provider<CoroutineScope> externalScopeProvider;

  /**
   * The dispatcher is passed through like the scope, with no default. If the provider yields a
   * different dispatcher, only the view model sees the change.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Stores the providers without calling any of them, so building the factory creates no use case.
   * No argument is checked for null. A null provider only fails later, when get reaches it.
   */
  public PayloadDebugMenuViewModel_Factory(
      Provider<GetHistoryOfLogEntriesSynchronizationWithSdkUseCase> getHistoryOfLogEntriesSynchronizationWithSdkUseCaseProvider,
      Provider<GetDataLoggingFileInfoUseCase> getDataLoggingFileInfoUseCaseProvider,
      Provider<GetPendingDataLoggingFileInfoUseCase> getPendingDataLoggingFileInfoUseCaseProvider,
      Provider<IsLoggingHealthDataInProgressUseCase> isLoggingHealthDataInProgressUseCaseProvider,
      Provider<IsLoggingMonitoringDataInProgressUseCase> isLoggingMonitoringDataInProgressUseCaseProvider,
      Provider<IsLoggingConnectivityDataInProgressUseCase> isLoggingConnectivityDataInProgressUseCaseProvider,
      Provider<GetDateFromLogEntryFileNameUseCase> getDateFromLogEntryFileNameUseCaseProvider,
      Provider<LogHealthDataUseCase> logHealthDataUseCaseProvider,
      Provider<LogMonitoringDataUseCase> logMonitoringDataUseCaseProvider,
      Provider<LogConnectivityDataUseCase> logConnectivityDataUseCaseProvider,
      Provider<GetAllAvailableLogEntriesFilesUseCase> getAllAvailableLogEntriesFilesUseCaseProvider,
      Provider<DeleteDecryptedLogEntriesFilesUseCase> deleteDecryptedLogEntriesFilesUseCaseProvider,
      Provider<DeleteDataLoggingFileInfoBeforeUseCase> deleteDataLoggingFileInfoBeforeUseCaseProvider,
      Provider<DeleteDataLoggingFileInfoByFileNamesUseCase> deleteDataLoggingFileInfoByFileNamesUseCaseProvider,
      Provider<CleanUpDataLoggingFileInfoHistoryUseCase> cleanUpDataLoggingFileInfoHistoryUseCaseProvider,
      Provider<GetLogEntryContentByFileNameUseCase> getLogEntryContentByFileNameUseCaseProvider,
      Provider<UploadLogsBatchToDispatcherUseCase> uploadLogsBatchToDispatcherUseCaseProvider,
      Provider<GetMetadataPairedDevicesUseCase> getMetadataPairedDevicesUseCaseProvider,
      Provider<CoroutineScope> externalScopeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    // Each assignment pairs a parameter with the field of the same type. All twenty types differ,
    // so a swapped pair would not compile.
    this.getHistoryOfLogEntriesSynchronizationWithSdkUseCaseProvider = getHistoryOfLogEntriesSynchronizationWithSdkUseCaseProvider;
    this.getDataLoggingFileInfoUseCaseProvider = getDataLoggingFileInfoUseCaseProvider;
    this.getPendingDataLoggingFileInfoUseCaseProvider = getPendingDataLoggingFileInfoUseCaseProvider;
    this.isLoggingHealthDataInProgressUseCaseProvider = isLoggingHealthDataInProgressUseCaseProvider;
    this.isLoggingMonitoringDataInProgressUseCaseProvider = isLoggingMonitoringDataInProgressUseCaseProvider;
    this.isLoggingConnectivityDataInProgressUseCaseProvider = isLoggingConnectivityDataInProgressUseCaseProvider;
    this.getDateFromLogEntryFileNameUseCaseProvider = getDateFromLogEntryFileNameUseCaseProvider;
    this.logHealthDataUseCaseProvider = logHealthDataUseCaseProvider;
    this.logMonitoringDataUseCaseProvider = logMonitoringDataUseCaseProvider;
    this.logConnectivityDataUseCaseProvider = logConnectivityDataUseCaseProvider;
    this.getAllAvailableLogEntriesFilesUseCaseProvider = getAllAvailableLogEntriesFilesUseCaseProvider;
    this.deleteDecryptedLogEntriesFilesUseCaseProvider = deleteDecryptedLogEntriesFilesUseCaseProvider;
    this.deleteDataLoggingFileInfoBeforeUseCaseProvider = deleteDataLoggingFileInfoBeforeUseCaseProvider;
    this.deleteDataLoggingFileInfoByFileNamesUseCaseProvider = deleteDataLoggingFileInfoByFileNamesUseCaseProvider;
    this.cleanUpDataLoggingFileInfoHistoryUseCaseProvider = cleanUpDataLoggingFileInfoHistoryUseCaseProvider;
    this.getLogEntryContentByFileNameUseCaseProvider = getLogEntryContentByFileNameUseCaseProvider;
    this.uploadLogsBatchToDispatcherUseCaseProvider = uploadLogsBatchToDispatcherUseCaseProvider;
    this.getMetadataPairedDevicesUseCaseProvider = getMetadataPairedDevicesUseCaseProvider;
    this.externalScopeProvider = externalScopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  /**
   * Creates one view model per call by resolving all twenty providers at that moment.
   */
  @Override
  public PayloadDebugMenuViewModel get() {
    // The provider get calls run left to right in constructor order. If one throws, the providers
    // after it are never asked, and no view model is created. For example, a failure in the tenth
    // provider leaves the last ten untouched. Calling get twice asks each provider twice and
    // returns two separate view models.
    return newInstance(getHistoryOfLogEntriesSynchronizationWithSdkUseCaseProvider.get(), getDataLoggingFileInfoUseCaseProvider.get(), getPendingDataLoggingFileInfoUseCaseProvider.get(), isLoggingHealthDataInProgressUseCaseProvider.get(), isLoggingMonitoringDataInProgressUseCaseProvider.get(), isLoggingConnectivityDataInProgressUseCaseProvider.get(), getDateFromLogEntryFileNameUseCaseProvider.get(), logHealthDataUseCaseProvider.get(), logMonitoringDataUseCaseProvider.get(), logConnectivityDataUseCaseProvider.get(), getAllAvailableLogEntriesFilesUseCaseProvider.get(), deleteDecryptedLogEntriesFilesUseCaseProvider.get(), deleteDataLoggingFileInfoBeforeUseCaseProvider.get(), deleteDataLoggingFileInfoByFileNamesUseCaseProvider.get(), cleanUpDataLoggingFileInfoHistoryUseCaseProvider.get(), getLogEntryContentByFileNameUseCaseProvider.get(), uploadLogsBatchToDispatcherUseCaseProvider.get(), getMetadataPairedDevicesUseCaseProvider.get(), externalScopeProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * A static way to build the factory that takes the same twenty providers in the same order as
   * the constructor. It returns a new factory on every call, not a shared one.
   */
  public static PayloadDebugMenuViewModel_Factory create(
      Provider<GetHistoryOfLogEntriesSynchronizationWithSdkUseCase> getHistoryOfLogEntriesSynchronizationWithSdkUseCaseProvider,
      Provider<GetDataLoggingFileInfoUseCase> getDataLoggingFileInfoUseCaseProvider,
      Provider<GetPendingDataLoggingFileInfoUseCase> getPendingDataLoggingFileInfoUseCaseProvider,
      Provider<IsLoggingHealthDataInProgressUseCase> isLoggingHealthDataInProgressUseCaseProvider,
      Provider<IsLoggingMonitoringDataInProgressUseCase> isLoggingMonitoringDataInProgressUseCaseProvider,
      Provider<IsLoggingConnectivityDataInProgressUseCase> isLoggingConnectivityDataInProgressUseCaseProvider,
      Provider<GetDateFromLogEntryFileNameUseCase> getDateFromLogEntryFileNameUseCaseProvider,
      Provider<LogHealthDataUseCase> logHealthDataUseCaseProvider,
      Provider<LogMonitoringDataUseCase> logMonitoringDataUseCaseProvider,
      Provider<LogConnectivityDataUseCase> logConnectivityDataUseCaseProvider,
      Provider<GetAllAvailableLogEntriesFilesUseCase> getAllAvailableLogEntriesFilesUseCaseProvider,
      Provider<DeleteDecryptedLogEntriesFilesUseCase> deleteDecryptedLogEntriesFilesUseCaseProvider,
      Provider<DeleteDataLoggingFileInfoBeforeUseCase> deleteDataLoggingFileInfoBeforeUseCaseProvider,
      Provider<DeleteDataLoggingFileInfoByFileNamesUseCase> deleteDataLoggingFileInfoByFileNamesUseCaseProvider,
      Provider<CleanUpDataLoggingFileInfoHistoryUseCase> cleanUpDataLoggingFileInfoHistoryUseCaseProvider,
      Provider<GetLogEntryContentByFileNameUseCase> getLogEntryContentByFileNameUseCaseProvider,
      Provider<UploadLogsBatchToDispatcherUseCase> uploadLogsBatchToDispatcherUseCaseProvider,
      Provider<GetMetadataPairedDevicesUseCase> getMetadataPairedDevicesUseCaseProvider,
      Provider<CoroutineScope> externalScopeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    // Hands the providers on unchanged. Nothing is resolved here, just as in the constructor.
    return new PayloadDebugMenuViewModel_Factory(getHistoryOfLogEntriesSynchronizationWithSdkUseCaseProvider, getDataLoggingFileInfoUseCaseProvider, getPendingDataLoggingFileInfoUseCaseProvider, isLoggingHealthDataInProgressUseCaseProvider, isLoggingMonitoringDataInProgressUseCaseProvider, isLoggingConnectivityDataInProgressUseCaseProvider, getDateFromLogEntryFileNameUseCaseProvider, logHealthDataUseCaseProvider, logMonitoringDataUseCaseProvider, logConnectivityDataUseCaseProvider, getAllAvailableLogEntriesFilesUseCaseProvider, deleteDecryptedLogEntriesFilesUseCaseProvider, deleteDataLoggingFileInfoBeforeUseCaseProvider, deleteDataLoggingFileInfoByFileNamesUseCaseProvider, cleanUpDataLoggingFileInfoHistoryUseCaseProvider, getLogEntryContentByFileNameUseCaseProvider, uploadLogsBatchToDispatcherUseCaseProvider, getMetadataPairedDevicesUseCaseProvider, externalScopeProvider, ioDispatcherProvider);
  }

  /**
   * Builds a view model straight from ready-made dependencies without touching any provider. This
   * lets callers supply their own instances in the same order get uses.
   */
  public static PayloadDebugMenuViewModel newInstance(
      GetHistoryOfLogEntriesSynchronizationWithSdkUseCase getHistoryOfLogEntriesSynchronizationWithSdkUseCase,
      GetDataLoggingFileInfoUseCase getDataLoggingFileInfoUseCase,
      GetPendingDataLoggingFileInfoUseCase getPendingDataLoggingFileInfoUseCase,
      IsLoggingHealthDataInProgressUseCase isLoggingHealthDataInProgressUseCase,
      IsLoggingMonitoringDataInProgressUseCase isLoggingMonitoringDataInProgressUseCase,
      IsLoggingConnectivityDataInProgressUseCase isLoggingConnectivityDataInProgressUseCase,
      GetDateFromLogEntryFileNameUseCase getDateFromLogEntryFileNameUseCase,
      LogHealthDataUseCase logHealthDataUseCase, LogMonitoringDataUseCase logMonitoringDataUseCase,
      LogConnectivityDataUseCase logConnectivityDataUseCase,
      GetAllAvailableLogEntriesFilesUseCase getAllAvailableLogEntriesFilesUseCase,
      DeleteDecryptedLogEntriesFilesUseCase deleteDecryptedLogEntriesFilesUseCase,
      DeleteDataLoggingFileInfoBeforeUseCase deleteDataLoggingFileInfoBeforeUseCase,
      DeleteDataLoggingFileInfoByFileNamesUseCase deleteDataLoggingFileInfoByFileNamesUseCase,
      CleanUpDataLoggingFileInfoHistoryUseCase cleanUpDataLoggingFileInfoHistoryUseCase,
      GetLogEntryContentByFileNameUseCase getLogEntryContentByFileNameUseCase,
      UploadLogsBatchToDispatcherUseCase uploadLogsBatchToDispatcherUseCase,
      GetMetadataPairedDevicesUseCase getMetadataPairedDevicesUseCase,
      CoroutineScope externalScope, CoroutineDispatcher ioDispatcher) {
    // The argument order must match the view model constructor exactly. Because every dependency
    // type is distinct, a mismatch shows up as a compile error, not a runtime one.
    return new PayloadDebugMenuViewModel(getHistoryOfLogEntriesSynchronizationWithSdkUseCase, getDataLoggingFileInfoUseCase, getPendingDataLoggingFileInfoUseCase, isLoggingHealthDataInProgressUseCase, isLoggingMonitoringDataInProgressUseCase, isLoggingConnectivityDataInProgressUseCase, getDateFromLogEntryFileNameUseCase, logHealthDataUseCase, logMonitoringDataUseCase, logConnectivityDataUseCase, getAllAvailableLogEntriesFilesUseCase, deleteDecryptedLogEntriesFilesUseCase, deleteDataLoggingFileInfoBeforeUseCase, deleteDataLoggingFileInfoByFileNamesUseCase, cleanUpDataLoggingFileInfoHistoryUseCase, getLogEntryContentByFileNameUseCase, uploadLogsBatchToDispatcherUseCase, getMetadataPairedDevicesUseCase, externalScope, ioDispatcher);
  }
}
