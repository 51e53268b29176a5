/*
 * Supplies a DebugHiLocationEntriesRepository by resolving a debug-menu use case, a
 * HiLocationEntriesDao, a CoroutineScope and an I/O CoroutineDispatcher, then passing them to
 * HiLocationEntriesRepositoryModule.INSTANCE. The constructor and create() only store the
 * providers, and nothing is resolved until get(). The static provideHiLocationEntriesRepository
 * does the same hand-off for callers that already hold the four instances. No result is cached
 * here, so each get() returns whatever the module builds for that call.
 */
package app.ixsaria.android.di;

import app.ixsaria.data.repositories.room.daos.HiLocationEntriesDao;
import app.ixsaria.domain.repositories.DebugHiLocationEntriesRepository;
import app.ixsaria.domain.usecases.support.debugmenu.IsDebugMenuEnabledUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class HiLocationEntriesRepositoryModule_ProvideHiLocationEntriesRepositoryFactory implements Factory<DebugHiLocationEntriesRepository> {
  private final Provider<IsDebugMenuEnabledUseCase> isDebugMenuEnabledUseCaseProvider;

  private final Provider<HiLocationEntriesDao> hiLocationEntriesDaoProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public HiLocationEntriesRepositoryModule_ProvideHiLocationEntriesRepositoryFactory(
      Provider<IsDebugMenuEnabledUseCase> isDebugMenuEnabledUseCaseProvider,
      Provider<HiLocationEntriesDao> hiLocationEntriesDaoProvider,
      Provider<CoroutineScope> scopeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.isDebugMenuEnabledUseCaseProvider = isDebugMenuEnabledUseCaseProvider;
    this.hiLocationEntriesDaoProvider = hiLocationEntriesDaoProvider;
    this.scopeProvider = scopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public DebugHiLocationEntriesRepository get() {
    // All four providers are asked on every call, in parameter order, before the module runs. If
    // one of them throws, the remaining providers are skipped and no repository is built.
    return provideHiLocationEntriesRepository(isDebugMenuEnabledUseCaseProvider.get(), hiLocationEntriesDaoProvider.get(), scopeProvider.get(), ioDispatcherProvider.get());
  }

  public static HiLocationEntriesRepositoryModule_ProvideHiLocationEntriesRepositoryFactory create(
      Provider<IsDebugMenuEnabledUseCase> isDebugMenuEnabledUseCaseProvider,
      Provider<HiLocationEntriesDao> hiLocationEntriesDaoProvider,
      Provider<CoroutineScope> scopeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new HiLocationEntriesRepositoryModule_ProvideHiLocationEntriesRepositoryFactory(isDebugMenuEnabledUseCaseProvider, hiLocationEntriesDaoProvider, scopeProvider, ioDispatcherProvider);
  }

  public static DebugHiLocationEntriesRepository provideHiLocationEntriesRepository(
      IsDebugMenuEnabledUseCase isDebugMenuEnabledUseCase,
      HiLocationEntriesDao hiLocationEntriesDao, CoroutineScope scope,
      CoroutineDispatcher ioDispatcher) {
    // The declared return type is the debug repository interface, although the method name does
    // not say so. A null from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(HiLocationEntriesRepositoryModule.INSTANCE.provideHiLocationEntriesRepository(isDebugMenuEnabledUseCase, hiLocationEntriesDao, scope, ioDispatcher));
  }
}
