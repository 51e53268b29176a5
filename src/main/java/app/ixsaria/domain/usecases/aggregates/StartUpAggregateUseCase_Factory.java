/*
 * Builds StartUpAggregateUseCase objects for Dagger from thirteen use-case providers. The
 * constructor, or the static create method, stores the providers once in final fields. Every get()
 * call asks all thirteen for an instance in field order and passes them to newInstance, which
 * invokes the aggregate constructor. newInstance can also be used on its own when the use cases
 * already exist. No state beyond the provider references is kept.
 */
package app.ixsaria.domain.usecases.aggregates;

import app.ixsaria.domain.usecases.account.user.GetHealthPreferencesUseCase;
import app.ixsaria.domain.usecases.account.user.GetHealthProfileUseCase;
import app.ixsaria.domain.usecases.account.user.HasUserValidSessionUseCase;
import app.ixsaria.domain.usecases.appupdate.AppWasUpdatedUseCase;
import app.ixsaria.domain.usecases.batterywarning.SetBatteryLowWarningShownUseCase;
import app.ixsaria.domain.usecases.configuration.SyncHiInformationUseCase;
import app.ixsaria.domain.usecases.consents.FetchUserConsentsWorkerUseCase;
import app.ixsaria.domain.usecases.intro.HasDevicesUnseenChangesUseCase;
import app.ixsaria.domain.usecases.intro.HasSupportUnseenChangesUseCase;
import app.ixsaria.domain.usecases.intro.IsAppTourPassedUseCase;
import app.ixsaria.domain.usecases.ota.GetOtaUpdateInterruptionType;
import app.ixsaria.domain.usecases.pairing.GetPairedDevicesUseCase;
import app.ixsaria.domain.usecases.support.debugmenu.GetRefreshTokenAverageUsageTimeUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Implements Dagger's Factory contract, so a holder of this object can obtain the aggregate
 * through get() without knowing its thirteen dependencies.
 */
public final class StartUpAggregateUseCase_Factory implements Factory<StartUpAggregateUseCase> {
  /**
   * First of thirteen final provider fields, each assigned once in the constructor and read only
   * in get(). A null provider is not rejected here; it fails with a NullPointerException only when
   * get() dereferences it.
   */
  private final Provider<IsAppTourPassedUseCase> isAppTourPassedProvider;

  private final Provider<SyncHiInformationUseCase> syncHiInformationUseCaseProvider;

  private final Provider<SetBatteryLowWarningShownUseCase> setBatteryLowWarningShownUseCaseProvider;

  private final Provider<HasSupportUnseenChangesUseCase> hasSupportUnseenChangesUseCaseProvider;

  private final Provider<HasDevicesUnseenChangesUseCase> hasDevicesUnseenChangesUseCaseProvider;

  private final Provider<HasUserValidSessionUseCase> hasUserValidSessionUseCaseProvider;

  private final Provider<FetchUserConsentsWorkerUseCase> fetchUserConsentsWorkerUseCaseProvider;

  private final Provider<GetHealthPreferencesUseCase> getHealthPreferencesUseCaseProvider;

  private final Provider<GetHealthProfileUseCase> getHealthProfileUseCaseProvider;

  private final Provider<GetOtaUpdateInterruptionType> getOtaUpdateInterruptionTypeProvider;

  private final Provider<AppWasUpdatedUseCase> appWasUpdatedUseCaseProvider;

  private final Provider<GetPairedDevicesUseCase> getPairedDevicesUseCaseProvider;

  private final Provider<GetRefreshTokenAverageUsageTimeUseCase> getRefreshTokenAverageUsageTimeUseCaseProvider;

  /**
   * The parameter order matches the field order and the newInstance argument order. Since the
   * wiring is positional, any change here has to be repeated in create.
   */
  public StartUpAggregateUseCase_Factory(Provider<IsAppTourPassedUseCase> isAppTourPassedProvider,
      Provider<SyncHiInformationUseCase> syncHiInformationUseCaseProvider,
      Provider<SetBatteryLowWarningShownUseCase> setBatteryLowWarningShownUseCaseProvider,
      Provider<HasSupportUnseenChangesUseCase> hasSupportUnseenChangesUseCaseProvider,
      Provider<HasDevicesUnseenChangesUseCase> hasDevicesUnseenChangesUseCaseProvider,
      Provider<HasUserValidSessionUseCase> hasUserValidSessionUseCaseProvider,
      Provider<FetchUserConsentsWorkerUseCase> fetchUserConsentsWorkerUseCaseProvider,
      Provider<GetHealthPreferencesUseCase> getHealthPreferencesUseCaseProvider,
      Provider<GetHealthProfileUseCase> getHealthProfileUseCaseProvider,
      Provider<GetOtaUpdateInterruptionType> getOtaUpdateInterruptionTypeProvider,
      Provider<AppWasUpdatedUseCase> appWasUpdatedUseCaseProvider,
      Provider<GetPairedDevicesUseCase> getPairedDevicesUseCaseProvider,
      Provider<GetRefreshTokenAverageUsageTimeUseCase> getRefreshTokenAverageUsageTimeUseCaseProvider) {
    // Only references are stored and no provider is invoked, so creating the factory builds no use
    // case.
    this.isAppTourPassedProvider = isAppTourPassedProvider;
    this.syncHiInformationUseCaseProvider = syncHiInformationUseCaseProvider;
    this.setBatteryLowWarningShownUseCaseProvider = setBatteryLowWarningShownUseCaseProvider;
    this.hasSupportUnseenChangesUseCaseProvider = hasSupportUnseenChangesUseCaseProvider;
    this.hasDevicesUnseenChangesUseCaseProvider = hasDevicesUnseenChangesUseCaseProvider;
    this.hasUserValidSessionUseCaseProvider = hasUserValidSessionUseCaseProvider;
    this.fetchUserConsentsWorkerUseCaseProvider = fetchUserConsentsWorkerUseCaseProvider;
    this.getHealthPreferencesUseCaseProvider = getHealthPreferencesUseCaseProvider;
    this.getHealthProfileUseCaseProvider = getHealthProfileUseCaseProvider;
    this.getOtaUpdateInterruptionTypeProvider = getOtaUpdateInterruptionTypeProvider;
    this.appWasUpdatedUseCaseProvider = appWasUpdatedUseCaseProvider;
    this.getPairedDevicesUseCaseProvider = getPairedDevicesUseCaseProvider;
    this.getRefreshTokenAverageUsageTimeUseCaseProvider = getRefreshTokenAverageUsageTimeUseCaseProvider;
  }

  @Override
  public StartUpAggregateUseCase get() {
    // Arguments are evaluated left to right, so the app-tour provider is asked first and the
    // refresh-token provider last. An exception from any provider stops the remaining calls and no
    // aggregate is returned. Each call yields a new StartUpAggregateUseCase; whether its
    // dependencies are new or shared depends on the providers.
    return newInstance(isAppTourPassedProvider.get(), syncHiInformationUseCaseProvider.get(), setBatteryLowWarningShownUseCaseProvider.get(), hasSupportUnseenChangesUseCaseProvider.get(), hasDevicesUnseenChangesUseCaseProvider.get(), hasUserValidSessionUseCaseProvider.get(), fetchUserConsentsWorkerUseCaseProvider.get(), getHealthPreferencesUseCaseProvider.get(), getHealthProfileUseCaseProvider.get(), getOtaUpdateInterruptionTypeProvider.get(), appWasUpdatedUseCaseProvider.get(), getPairedDevicesUseCaseProvider.get(), getRefreshTokenAverageUsageTimeUseCaseProvider.get());
  }

  /**
   * Static entry point with the same thirteen parameters in the same order. It keeps no cache, so
   * each call produces a separate factory.
   */
  public static StartUpAggregateUseCase_Factory create(
      Provider<IsAppTourPassedUseCase> isAppTourPassedProvider,
      Provider<SyncHiInformationUseCase> syncHiInformationUseCaseProvider,
      Provider<SetBatteryLowWarningShownUseCase> setBatteryLowWarningShownUseCaseProvider,
      Provider<HasSupportUnseenChangesUseCase> hasSupportUnseenChangesUseCaseProvider,
      Provider<HasDevicesUnseenChangesUseCase> hasDevicesUnseenChangesUseCaseProvider,
      Provider<HasUserValidSessionUseCase> hasUserValidSessionUseCaseProvider,
      Provider<FetchUserConsentsWorkerUseCase> fetchUserConsentsWorkerUseCaseProvider,
      Provider<GetHealthPreferencesUseCase> getHealthPreferencesUseCaseProvider,
      Provider<GetHealthProfileUseCase> getHealthProfileUseCaseProvider,
      Provider<GetOtaUpdateInterruptionType> getOtaUpdateInterruptionTypeProvider,
      Provider<AppWasUpdatedUseCase> appWasUpdatedUseCaseProvider,
      Provider<GetPairedDevicesUseCase> getPairedDevicesUseCaseProvider,
      Provider<GetRefreshTokenAverageUsageTimeUseCase> getRefreshTokenAverageUsageTimeUseCaseProvider) {
    // Passes the providers through unchanged, so create and the constructor produce equivalent
    // factories.
    return new StartUpAggregateUseCase_Factory(isAppTourPassedProvider, syncHiInformationUseCaseProvider, setBatteryLowWarningShownUseCaseProvider, hasSupportUnseenChangesUseCaseProvider, hasDevicesUnseenChangesUseCaseProvider, hasUserValidSessionUseCaseProvider, fetchUserConsentsWorkerUseCaseProvider, getHealthPreferencesUseCaseProvider, getHealthProfileUseCaseProvider, getOtaUpdateInterruptionTypeProvider, appWasUpdatedUseCaseProvider, getPairedDevicesUseCaseProvider, getRefreshTokenAverageUsageTimeUseCaseProvider);
  }

  /**
   * Constructs the aggregate directly for callers that already hold all thirteen use cases. No
   * argument is checked for null.
   */
  public static StartUpAggregateUseCase newInstance(IsAppTourPassedUseCase isAppTourPassedUseCase,
      SyncHiInformationUseCase syncHiInformationUseCase,
      SetBatteryLowWarningShownUseCase setBatteryLowWarningShownUseCase,
      HasSupportUnseenChangesUseCase hasSupportUnseenChangesUseCase,
      HasDevicesUnseenChangesUseCase hasDevicesUnseenChangesUseCase,
      HasUserValidSessionUseCase hasUserValidSessionUseCase,
      FetchUserConsentsWorkerUseCase fetchUserConsentsWorkerUseCase,
      GetHealthPreferencesUseCase getHealthPreferencesUseCase,
      GetHealthProfileUseCase getHealthProfileUseCase,
      GetOtaUpdateInterruptionType getOtaUpdateInterruptionType,
      AppWasUpdatedUseCase appWasUpdatedUseCase, GetPairedDevicesUseCase getPairedDevicesUseCase,
      GetRefreshTokenAverageUsageTimeUseCase getRefreshTokenAverageUsageTimeUseCase) {
    // The thirteen arguments are matched by position to the StartUpAggregateUseCase constructor,
    // so their order must follow that constructor's parameter list.
    return new StartUpAggregateUseCase(isAppTourPassedUseCase, syncHiInformationUseCase, setBatteryLowWarningShownUseCase, hasSupportUnseenChangesUseCase, hasDevicesUnseenChangesUseCase, hasUserValidSessionUseCase, fetchUserConsentsWorkerUseCase, getHealthPreferencesUseCase, getHealthProfileUseCase, getOtaUpdateInterruptionType, appWasUpdatedUseCase, getPairedDevicesUseCase, getRefreshTokenAverageUsageTimeUseCase);
  }
}
