/*
 * Produces a WaitUntilPairedHisTypeResultIsSetUseCase. get() reads a PreferencesRepository and
 * then a HiMonitoringRepository from their providers and passes both to
 * SetPairedHisTypeUseCaseModule.INSTANCE through the static method. No value is kept between
 * calls, so each get() repeats the reads and the module call.
 */
package app.ixsaria.android.di;

import app.ixsaria.domain.repositories.HiMonitoringRepository;
import app.ixsaria.domain.repositories.PreferencesRepository;
import app.ixsaria.domain.usecases.monitoring.WaitUntilPairedHisTypeResultIsSetUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SetPairedHisTypeUseCaseModule_ProvidesGetBatteryLevelUseCaseFactory implements Factory<WaitUntilPairedHisTypeResultIsSetUseCase> {
  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private final Provider<HiMonitoringRepository> monitoringRepositoryProvider;

  public SetPairedHisTypeUseCaseModule_ProvidesGetBatteryLevelUseCaseFactory(
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<HiMonitoringRepository> monitoringRepositoryProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.monitoringRepositoryProvider = monitoringRepositoryProvider;
  }

  @Override
  public WaitUntilPairedHisTypeResultIsSetUseCase get() {
    // The arguments are evaluated left to right. An exception from the preferences provider means
    // the monitoring provider is never asked.
    return providesGetBatteryLevelUseCase(preferencesRepositoryProvider.get(), monitoringRepositoryProvider.get());
  }

  public static SetPairedHisTypeUseCaseModule_ProvidesGetBatteryLevelUseCaseFactory create(
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<HiMonitoringRepository> monitoringRepositoryProvider) {
    return new SetPairedHisTypeUseCaseModule_ProvidesGetBatteryLevelUseCaseFactory(preferencesRepositoryProvider, monitoringRepositoryProvider);
  }

  /**
   * Whatever the method name says, the value built and returned is a
   * WaitUntilPairedHisTypeResultIsSetUseCase from SetPairedHisTypeUseCaseModule.
   */
  public static WaitUntilPairedHisTypeResultIsSetUseCase providesGetBatteryLevelUseCase(
      PreferencesRepository preferencesRepository, HiMonitoringRepository monitoringRepository) {
    // A null from the module throws NullPointerException here rather than reaching callers.
    return Preconditions.checkNotNullFromProvides(SetPairedHisTypeUseCaseModule.INSTANCE.providesGetBatteryLevelUseCase(preferencesRepository, monitoringRepository));
  }
}
