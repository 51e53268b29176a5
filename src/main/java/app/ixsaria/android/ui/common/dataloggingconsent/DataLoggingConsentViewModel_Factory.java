/*
 * Builds DataLoggingConsentViewModel instances for the Dagger graph: the graph passes six
 * providers to create or to the constructor, and each get call takes one value from every provider
 * and hands them to newInstance, which calls the view model constructor. The factory keeps only
 * these providers, so each get returns a new view model. Whether the use cases and dispatcher
 * inside it are shared or fresh depends on how each provider is bound.
 */
package app.ixsaria.android.ui.common.dataloggingconsent;

import app.ixsaria.domain.usecases.account.user.HasUserValidSessionUseCase;
import app.ixsaria.domain.usecases.consents.GetGeneralDataLoggingConsentUseCase;
import app.ixsaria.domain.usecases.consents.GetHealthDataLoggingConsentUseCase;
import app.ixsaria.domain.usecases.consents.SyncGeneralDataLoggingConsentUseCase;
import app.ixsaria.domain.usecases.consents.SyncHealthDataLoggingConsentUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DataLoggingConsentViewModel_Factory implements Factory<DataLoggingConsentViewModel> {
  private final Provider<GetHealthDataLoggingConsentUseCase> getHealthDataLoggingConsentUseCaseProvider;

  private final Provider<SyncHealthDataLoggingConsentUseCase> syncHealthDataLoggingConsentUseCaseProvider;

  private final Provider<GetGeneralDataLoggingConsentUseCase> getGeneralDataLoggingConsentUseCaseProvider;

  private final Provider<SyncGeneralDataLoggingConsentUseCase> syncGeneralDataLoggingConsentUseCaseProvider;

  private final Provider<HasUserValidSessionUseCase> hasUserValidSessionUseCaseProvider;

  /**
   * Supplies the dispatcher that the view model receives as its last constructor argument,
   * ioDispatcher.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public DataLoggingConsentViewModel_Factory(
      Provider<GetHealthDataLoggingConsentUseCase> getHealthDataLoggingConsentUseCaseProvider,
      Provider<SyncHealthDataLoggingConsentUseCase> syncHealthDataLoggingConsentUseCaseProvider,
      Provider<GetGeneralDataLoggingConsentUseCase> getGeneralDataLoggingConsentUseCaseProvider,
      Provider<SyncGeneralDataLoggingConsentUseCase> syncGeneralDataLoggingConsentUseCaseProvider,
      Provider<HasUserValidSessionUseCase> hasUserValidSessionUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.getHealthDataLoggingConsentUseCaseProvider = getHealthDataLoggingConsentUseCaseProvider;
    this.syncHealthDataLoggingConsentUseCaseProvider = syncHealthDataLoggingConsentUseCaseProvider;
    this.getGeneralDataLoggingConsentUseCaseProvider = getGeneralDataLoggingConsentUseCaseProvider;
    this.syncGeneralDataLoggingConsentUseCaseProvider = syncGeneralDataLoggingConsentUseCaseProvider;
    this.hasUserValidSessionUseCaseProvider = hasUserValidSessionUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  /**
   * Providers are queried only here and never in the constructor, so building the factory creates
   * no use case. Each call resolves all six dependencies again.
   */
  @Override
  public DataLoggingConsentViewModel get() {
    // Arguments follow the view model constructor order: health get and sync, general get and
    // sync, session check, then dispatcher.
    return newInstance(getHealthDataLoggingConsentUseCaseProvider.get(), syncHealthDataLoggingConsentUseCaseProvider.get(), getGeneralDataLoggingConsentUseCaseProvider.get(), syncGeneralDataLoggingConsentUseCaseProvider.get(), hasUserValidSessionUseCaseProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * Static equivalent of the constructor with the same argument order. All six provider types
   * differ, so passing them in the wrong order does not compile.
   */
  public static DataLoggingConsentViewModel_Factory create(
      Provider<GetHealthDataLoggingConsentUseCase> getHealthDataLoggingConsentUseCaseProvider,
      Provider<SyncHealthDataLoggingConsentUseCase> syncHealthDataLoggingConsentUseCaseProvider,
      Provider<GetGeneralDataLoggingConsentUseCase> getGeneralDataLoggingConsentUseCaseProvider,
      Provider<SyncGeneralDataLoggingConsentUseCase> syncGeneralDataLoggingConsentUseCaseProvider,
      Provider<HasUserValidSessionUseCase> hasUserValidSessionUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new DataLoggingConsentViewModel_Factory(getHealthDataLoggingConsentUseCaseProvider, syncHealthDataLoggingConsentUseCaseProvider, getGeneralDataLoggingConsentUseCaseProvider, syncGeneralDataLoggingConsentUseCaseProvider, hasUserValidSessionUseCaseProvider, ioDispatcherProvider);
  }

  /**
   * Builds the view model from ready values, without providers. It does nothing but call the
   * constructor, so it adds no checks on its arguments.
   */
  public static DataLoggingConsentViewModel newInstance(
      GetHealthDataLoggingConsentUseCase getHealthDataLoggingConsentUseCase,
      SyncHealthDataLoggingConsentUseCase syncHealthDataLoggingConsentUseCase,
      GetGeneralDataLoggingConsentUseCase getGeneralDataLoggingConsentUseCase,
      SyncGeneralDataLoggingConsentUseCase syncGeneralDataLoggingConsentUseCase,
      HasUserValidSessionUseCase hasUserValidSessionUseCase, CoroutineDispatcher ioDispatcher) {
    return new DataLoggingConsentViewModel(getHealthDataLoggingConsentUseCase, syncHealthDataLoggingConsentUseCase, getGeneralDataLoggingConsentUseCase, syncGeneralDataLoggingConsentUseCase, hasUserValidSessionUseCase, ioDispatcher);
  }
}
