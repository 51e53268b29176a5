/*
 * Assembles a DebugLoggingRepository for Dagger from five inputs: the debug-menu check, the
 * event-log DAO, the data-logging consent check, a coroutine scope and an IO dispatcher. Each
 * input is held as a provider and resolved only inside get(), which forwards all five to
 * EventLogRepositoryModule.INSTANCE. The module's result is checked for null before it leaves the
 * factory. The FirebaseLogger factory in this package takes a DebugLoggingRepository as one of its
 * inputs.
 */
package app.ixsaria.android.di;

import app.ixsaria.data.repositories.room.daos.EventLogEntryDao;
import app.ixsaria.domain.repositories.DebugLoggingRepository;
import app.ixsaria.domain.usecases.consents.GetGeneralDataLoggingConsentUseCase;
import app.ixsaria.domain.usecases.support.debugmenu.IsDebugMenuEnabledUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class EventLogRepositoryModule_ProvideEventLogRepositoryFactory implements Factory<DebugLoggingRepository> {
  private final Provider<IsDebugMenuEnabledUseCase> isDebugMenuEnabledUseCaseProvider;

  private final Provider<EventLogEntryDao> eventLogEntryDaoProvider;

  private final Provider<GetGeneralDataLoggingConsentUseCase> getGeneralDataLoggingConsentUseCaseProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * The constructor only stores the providers, so building the factory calls none of them.
   */
  public EventLogRepositoryModule_ProvideEventLogRepositoryFactory(
      Provider<IsDebugMenuEnabledUseCase> isDebugMenuEnabledUseCaseProvider,
      Provider<EventLogEntryDao> eventLogEntryDaoProvider,
      Provider<GetGeneralDataLoggingConsentUseCase> getGeneralDataLoggingConsentUseCaseProvider,
      Provider<CoroutineScope> scopeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.isDebugMenuEnabledUseCaseProvider = isDebugMenuEnabledUseCaseProvider;
    this.eventLogEntryDaoProvider = eventLogEntryDaoProvider;
    this.getGeneralDataLoggingConsentUseCaseProvider = getGeneralDataLoggingConsentUseCaseProvider;
    this.scopeProvider = scopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public DebugLoggingRepository get() {
    // The providers are resolved once per get() call, left to right in parameter order. If one of
    // them throws, the ones after it are not asked and no repository is built.
    return provideEventLogRepository(isDebugMenuEnabledUseCaseProvider.get(), eventLogEntryDaoProvider.get(), getGeneralDataLoggingConsentUseCaseProvider.get(), scopeProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * Each call returns a new factory; two factories made from the same providers share only those
   * providers.
   */
  public static EventLogRepositoryModule_ProvideEventLogRepositoryFactory create(
      Provider<IsDebugMenuEnabledUseCase> isDebugMenuEnabledUseCaseProvider,
      Provider<EventLogEntryDao> eventLogEntryDaoProvider,
      Provider<GetGeneralDataLoggingConsentUseCase> getGeneralDataLoggingConsentUseCaseProvider,
      Provider<CoroutineScope> scopeProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new EventLogRepositoryModule_ProvideEventLogRepositoryFactory(isDebugMenuEnabledUseCaseProvider, eventLogEntryDaoProvider, getGeneralDataLoggingConsentUseCaseProvider, scopeProvider, ioDispatcherProvider);
  }

  public static DebugLoggingRepository provideEventLogRepository(
      IsDebugMenuEnabledUseCase isDebugMenuEnabledUseCase, EventLogEntryDao eventLogEntryDao,
      GetGeneralDataLoggingConsentUseCase getGeneralDataLoggingConsentUseCase,
      CoroutineScope scope, CoroutineDispatcher ioDispatcher) {
    // The five arguments reach the module in declared order; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(EventLogRepositoryModule.INSTANCE.provideEventLogRepository(isDebugMenuEnabledUseCase, eventLogEntryDao, getGeneralDataLoggingConsentUseCase, scope, ioDispatcher));
  }
}
