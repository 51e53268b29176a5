/*
 * Supplies GetBatteryLevelUseCase by combining HiMonitoringRepository, GetPairedHiGroupUseCase, a
 * CoroutineScope and a CoroutineDispatcher. The providers are captured by create or the
 * constructor and resolved only when get runs. The resolved values go to
 * providesGetBatteryLevelUseCase, which delegates to GetBatteryLevelUseCaseModule.INSTANCE and
 * rejects a null result.
 */
package app.ixsaria.android.di;

import app.ixsaria.domain.repositories.HiMonitoringRepository;
import app.ixsaria.domain.usecases.monitoring.GetBatteryLevelUseCase;
import app.ixsaria.domain.usecases.pairing.GetPairedHiGroupUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class GetBatteryLevelUseCaseModule_ProvidesGetBatteryLevelUseCaseFactory implements Factory<GetBatteryLevelUseCase> {
  private final Provider<HiMonitoringRepository> monitoringRepositoryProvider;

  private final Provider<GetPairedHiGroupUseCase> getPairedHiGroupUseCaseProvider;

  /**
   * Scope and dispatcher arrive as separate providers, so the use case receives whatever
   * CoroutineScope and CoroutineDispatcher the surrounding graph binds; this factory neither picks
   * nor creates either one.
   */
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public GetBatteryLevelUseCaseModule_ProvidesGetBatteryLevelUseCaseFactory(
      Provider<HiMonitoringRepository> monitoringRepositoryProvider,
      Provider<GetPairedHiGroupUseCase> getPairedHiGroupUseCaseProvider,
      Provider<CoroutineScope> scopeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.monitoringRepositoryProvider = monitoringRepositoryProvider;
    this.getPairedHiGroupUseCaseProvider = getPairedHiGroupUseCaseProvider;
    this.scopeProvider = scopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  /**
   * Resolves all four providers left to right on each call; if one throws, the later providers are
   * not asked and no use case is built.
   */
  @Override
  public GetBatteryLevelUseCase get() {
    return providesGetBatteryLevelUseCase(monitoringRepositoryProvider.get(), getPairedHiGroupUseCaseProvider.get(), scopeProvider.get(), ioDispatcherProvider.get());
  }

  public static GetBatteryLevelUseCaseModule_ProvidesGetBatteryLevelUseCaseFactory create(
      Provider<HiMonitoringRepository> monitoringRepositoryProvider,
      Provider<GetPairedHiGroupUseCase> getPairedHiGroupUseCaseProvider,
      Provider<CoroutineScope> scopeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new GetBatteryLevelUseCaseModule_ProvidesGetBatteryLevelUseCaseFactory(monitoringRepositoryProvider, getPairedHiGroupUseCaseProvider, scopeProvider, ioDispatcherProvider);
  }

  /**
   * Argument order matches the module method exactly; checkNotNullFromProvides turns a null result
   * into a NullPointerException.
   */
  public static GetBatteryLevelUseCase providesGetBatteryLevelUseCase(
      HiMonitoringRepository monitoringRepository, GetPairedHiGroupUseCase getPairedHiGroupUseCase,
      CoroutineScope scope, CoroutineDispatcher ioDispatcher) {
    return Preconditions.checkNotNullFromProvides(GetBatteryLevelUseCaseModule.INSTANCE.providesGetBatteryLevelUseCase(monitoringRepository, getPairedHiGroupUseCase, scope, ioDispatcher));
  }
}
