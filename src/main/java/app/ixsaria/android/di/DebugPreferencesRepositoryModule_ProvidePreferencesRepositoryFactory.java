/*
 * Builds the DebugPreferencesRepository from three inputs: a use case that reports whether the
 * debug menu is enabled, the DataStoreManager and an IO dispatcher. get() resolves the three
 * providers and routes them through providePreferencesRepository to
 * DebugPreferencesRepositoryModule, whose result must not be null. The factory's name says
 * PreferencesRepository, but the type it yields is DebugPreferencesRepository.
 */
package app.ixsaria.android.di;

import app.ixsaria.data.repositories.local.DataStoreManager;
import app.ixsaria.domain.repositories.DebugPreferencesRepository;
import app.ixsaria.domain.usecases.support.debugmenu.IsDebugMenuEnabledUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DebugPreferencesRepositoryModule_ProvidePreferencesRepositoryFactory implements Factory<DebugPreferencesRepository> {
  /**
   * Resolved in get() and handed to the module as an instance, unlike the discovery service, which
   * is passed on as a provider.
   */
  private final Provider<IsDebugMenuEnabledUseCase> isDebugMenuEnabledUseCaseProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public DebugPreferencesRepositoryModule_ProvidePreferencesRepositoryFactory(
      Provider<IsDebugMenuEnabledUseCase> isDebugMenuEnabledUseCaseProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.isDebugMenuEnabledUseCaseProvider = isDebugMenuEnabledUseCaseProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public DebugPreferencesRepository get() {
    // Resolution order is use case, then DataStoreManager, then dispatcher. Each get() repeats
    // this order and calls the module again.
    return providePreferencesRepository(isDebugMenuEnabledUseCaseProvider.get(), dataStoreManagerProvider.get(), ioDispatcherProvider.get());
  }

  public static DebugPreferencesRepositoryModule_ProvidePreferencesRepositoryFactory create(
      Provider<IsDebugMenuEnabledUseCase> isDebugMenuEnabledUseCaseProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new DebugPreferencesRepositoryModule_ProvidePreferencesRepositoryFactory(isDebugMenuEnabledUseCaseProvider, dataStoreManagerProvider, ioDispatcherProvider);
  }

  public static DebugPreferencesRepository providePreferencesRepository(
      IsDebugMenuEnabledUseCase isDebugMenuEnabledUseCase, DataStoreManager dataStoreManager,
      CoroutineDispatcher ioDispatcher) {
    return Preconditions.checkNotNullFromProvides(DebugPreferencesRepositoryModule.INSTANCE.providePreferencesRepository(isDebugMenuEnabledUseCase, dataStoreManager, ioDispatcher));
  }
}
