/*
 * Creates BatteryLevelViewModel objects from five use-case providers. The constructor and create
 * only store the providers. get() fetches one value from each in declaration order and hands them
 * to newInstance, which calls the view model constructor in that same order. Code that already
 * holds the five use cases can also call newInstance directly.
 */
package app.ixsaria.android.ui.common.battery;

import app.ixsaria.domain.usecases.common.GetAdvancedHiStateUseCase;
import app.ixsaria.domain.usecases.monitoring.ArePairedHisRechargeableUseCase;
import app.ixsaria.domain.usecases.monitoring.GetBatteryLevelUseCase;
import app.ixsaria.domain.usecases.rut.GetBatteryRemainingUsageTimeUseCase;
import app.ixsaria.domain.usecases.rut.IsBatteryRemainingUsageTimeFullyAccessibleUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class BatteryLevelViewModel_Factory implements Factory<BatteryLevelViewModel> {
  private final Provider<GetAdvancedHiStateUseCase> getAdvancedHiStateUseCaseProvider;

  private final Provider<GetBatteryLevelUseCase> getBatteryLevelUseCaseProvider;

  // The two remaining-usage-time providers are passed side by side, with the access check placed
  // before the value itself.
  private final Provider<IsBatteryRemainingUsageTimeFullyAccessibleUseCase> isBatteryRemainingUsageTimeFullyAccessibleUseCaseProvider;

  private final Provider<GetBatteryRemainingUsageTimeUseCase> getBatteryRemainingUsageTimeUseCaseProvider;

  private final Provider<ArePairedHisRechargeableUseCase> arePairedHisRechargeableUseCaseProvider;

  // All five arguments are stored exactly as given; the constructor calls none of the providers.
  public BatteryLevelViewModel_Factory(
      Provider<GetAdvancedHiStateUseCase> getAdvancedHiStateUseCaseProvider,
      Provider<GetBatteryLevelUseCase> getBatteryLevelUseCaseProvider,
      Provider<IsBatteryRemainingUsageTimeFullyAccessibleUseCase> isBatteryRemainingUsageTimeFullyAccessibleUseCaseProvider,
      Provider<GetBatteryRemainingUsageTimeUseCase> getBatteryRemainingUsageTimeUseCaseProvider,
      Provider<ArePairedHisRechargeableUseCase> arePairedHisRechargeableUseCaseProvider) {
    this.getAdvancedHiStateUseCaseProvider = getAdvancedHiStateUseCaseProvider;
    this.getBatteryLevelUseCaseProvider = getBatteryLevelUseCaseProvider;
    this.isBatteryRemainingUsageTimeFullyAccessibleUseCaseProvider = isBatteryRemainingUsageTimeFullyAccessibleUseCaseProvider;
    this.getBatteryRemainingUsageTimeUseCaseProvider = getBatteryRemainingUsageTimeUseCaseProvider;
    this.arePairedHisRechargeableUseCaseProvider = arePairedHisRechargeableUseCaseProvider;
  }

  @Override
  public BatteryLevelViewModel get() {
    // Each call builds a new view model and calls every provider again, so unscoped providers
    // yield new use cases for each view model. If any provider throws, no view model is created.
    return newInstance(getAdvancedHiStateUseCaseProvider.get(), getBatteryLevelUseCaseProvider.get(), isBatteryRemainingUsageTimeFullyAccessibleUseCaseProvider.get(), getBatteryRemainingUsageTimeUseCaseProvider.get(), arePairedHisRechargeableUseCaseProvider.get());
  }

  // Static entry point equivalent to the constructor. It performs no checks, so a null provider is
  // only noticed when get() dereferences it.
  public static BatteryLevelViewModel_Factory create(
      Provider<GetAdvancedHiStateUseCase> getAdvancedHiStateUseCaseProvider,
      Provider<GetBatteryLevelUseCase> getBatteryLevelUseCaseProvider,
      Provider<IsBatteryRemainingUsageTimeFullyAccessibleUseCase> isBatteryRemainingUsageTimeFullyAccessibleUseCaseProvider,
      Provider<GetBatteryRemainingUsageTimeUseCase> getBatteryRemainingUsageTimeUseCaseProvider,
      Provider<ArePairedHisRechargeableUseCase> arePairedHisRechargeableUseCaseProvider) {
    return new BatteryLevelViewModel_Factory(getAdvancedHiStateUseCaseProvider, getBatteryLevelUseCaseProvider, isBatteryRemainingUsageTimeFullyAccessibleUseCaseProvider, getBatteryRemainingUsageTimeUseCaseProvider, arePairedHisRechargeableUseCaseProvider);
  }

  // The arguments follow the order the view model constructor expects: GetAdvancedHiStateUseCase,
  // battery level, the remaining-usage-time access check, remaining usage time, then the
  // rechargeable check.
  public static BatteryLevelViewModel newInstance(
      GetAdvancedHiStateUseCase getAdvancedHiStateUseCase,
      GetBatteryLevelUseCase getBatteryLevelUseCase,
      IsBatteryRemainingUsageTimeFullyAccessibleUseCase isBatteryRemainingUsageTimeFullyAccessibleUseCase,
      GetBatteryRemainingUsageTimeUseCase getBatteryRemainingUsageTimeUseCase,
      ArePairedHisRechargeableUseCase arePairedHisRechargeableUseCase) {
    return new BatteryLevelViewModel(getAdvancedHiStateUseCase, getBatteryLevelUseCase, isBatteryRemainingUsageTimeFullyAccessibleUseCase, getBatteryRemainingUsageTimeUseCase, arePairedHisRechargeableUseCase);
  }
}
