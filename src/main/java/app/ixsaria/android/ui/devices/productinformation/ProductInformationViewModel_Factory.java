/*
 * Builds ProductInformationViewModel instances for Dagger from thirteen providers: ten domain
 * dependencies, a coroutine dispatcher and two loggers. The constructor and create only store the
 * providers, and nothing is resolved until get runs. Each get call pulls one value from every
 * provider and hands them to newInstance, which calls the view-model constructor. The parameter
 * order is the same in the constructor, create, get and newInstance, and it must match the
 * view-model constructor's parameter list whenever a dependency is added or removed.
 */
package app.ixsaria.android.ui.devices.productinformation;

import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.domain.logger.EventLogger;
import app.ixsaria.domain.usecases.common.GetAdvancedHiStateUseCase;
import app.ixsaria.domain.usecases.location.RemoveStoredHisLocationUseCase;
import app.ixsaria.domain.usecases.monitoring.GetRogerLicenseInformationUseCase;
import app.ixsaria.domain.usecases.ota.GetFirmwareUpdateInformationUseCase;
import app.ixsaria.domain.usecases.ota.GetIsNewOtaFirmwareAvailableUseCase;
import app.ixsaria.domain.usecases.ota.GetOtaUpdateInterruptionType;
import app.ixsaria.domain.usecases.ota.availabilitycheck.IsFirmwareUpdateAvailableUseCase;
import app.ixsaria.domain.usecases.pairing.GetPairedDevicesPictureInformationUseCase;
import app.ixsaria.domain.usecases.pairing.GetPairedHiGroupUseCase;
import app.ixsaria.domain.usecases.remove.RemoveDeviceUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Implements Dagger's Factory so a component can call get whenever it needs a view model. The
 * factory keeps no reference to what it has built, so each get returns a new object.
 */
public final class ProductInformationViewModel_Factory implements Factory<ProductInformationViewModel> {
  /**
   * Providers rather than resolved values are stored, so every get looks each dependency up again.
   * Whether that gives the same instance across calls depends on the binding's scope in the
   * component, not on this class.
   */
  private final Provider<GetPairedHiGroupUseCase> getPairedHiGroupUseCaseProvider;

  private final Provider<GetPairedDevicesPictureInformationUseCase> getPairedDevicesPictureInformationUseCaseProvider;

  private final Provider<GetRogerLicenseInformationUseCase> getRogerLicenseInformationUseCaseProvider;

  private final Provider<GetIsNewOtaFirmwareAvailableUseCase> getIsNewOtaFirmwareAvailableUseCaseProvider;

  private final Provider<GetOtaUpdateInterruptionType> getOtaUpdateInterruptionTypeProvider;

  private final Provider<GetFirmwareUpdateInformationUseCase> getFirmwareUpdateInformationUseCaseProvider;

  private final Provider<GetAdvancedHiStateUseCase> getAdvancedHiStateUseCaseProvider;

  private final Provider<RemoveDeviceUseCase> removeDeviceUseCaseProvider;

  private final Provider<RemoveStoredHisLocationUseCase> removeStoredHisLocationUseCaseProvider;

  private final Provider<IsFirmwareUpdateAvailableUseCase> isFirmwareUpdateAvailableUseCaseProvider;

  /**
   * Passed to the view model as its ioDispatcher argument unchanged. This class does not check
   * which dispatcher the component actually binds.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  private final Provider<AppLogger> appLoggerProvider;

  /**
   * Only assigns fields and calls no provider. Building the factory therefore does not need any
   * dependency to be available yet.
   */
  public ProductInformationViewModel_Factory(
      Provider<GetPairedHiGroupUseCase> getPairedHiGroupUseCaseProvider,
      Provider<GetPairedDevicesPictureInformationUseCase> getPairedDevicesPictureInformationUseCaseProvider,
      Provider<GetRogerLicenseInformationUseCase> getRogerLicenseInformationUseCaseProvider,
      Provider<GetIsNewOtaFirmwareAvailableUseCase> getIsNewOtaFirmwareAvailableUseCaseProvider,
      Provider<GetOtaUpdateInterruptionType> getOtaUpdateInterruptionTypeProvider,
      Provider<GetFirmwareUpdateInformationUseCase> getFirmwareUpdateInformationUseCaseProvider,
      Provider<GetAdvancedHiStateUseCase> getAdvancedHiStateUseCaseProvider,
      Provider<RemoveDeviceUseCase> removeDeviceUseCaseProvider,
      Provider<RemoveStoredHisLocationUseCase> removeStoredHisLocationUseCaseProvider,
      Provider<IsFirmwareUpdateAvailableUseCase> isFirmwareUpdateAvailableUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<EventLogger> eventLoggerProvider, Provider<AppLogger> appLoggerProvider) {
    this.getPairedHiGroupUseCaseProvider = getPairedHiGroupUseCaseProvider;
    this.getPairedDevicesPictureInformationUseCaseProvider = getPairedDevicesPictureInformationUseCaseProvider;
    this.getRogerLicenseInformationUseCaseProvider = getRogerLicenseInformationUseCaseProvider;
    this.getIsNewOtaFirmwareAvailableUseCaseProvider = getIsNewOtaFirmwareAvailableUseCaseProvider;
    this.getOtaUpdateInterruptionTypeProvider = getOtaUpdateInterruptionTypeProvider;
    this.getFirmwareUpdateInformationUseCaseProvider = getFirmwareUpdateInformationUseCaseProvider;
    this.getAdvancedHiStateUseCaseProvider = getAdvancedHiStateUseCaseProvider;
    this.removeDeviceUseCaseProvider = removeDeviceUseCaseProvider;
    this.removeStoredHisLocationUseCaseProvider = removeStoredHisLocationUseCaseProvider;
    this.isFirmwareUpdateAvailableUseCaseProvider = isFirmwareUpdateAvailableUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.appLoggerProvider = appLoggerProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the paired-group provider is asked first and
   * the appLogger provider last. If any provider throws, no view model is built and the values
   * already obtained are dropped.
   */
  @Override
  public ProductInformationViewModel get() {
    return newInstance(getPairedHiGroupUseCaseProvider.get(), getPairedDevicesPictureInformationUseCaseProvider.get(), getRogerLicenseInformationUseCaseProvider.get(), getIsNewOtaFirmwareAvailableUseCaseProvider.get(), getOtaUpdateInterruptionTypeProvider.get(), getFirmwareUpdateInformationUseCaseProvider.get(), getAdvancedHiStateUseCaseProvider.get(), removeDeviceUseCaseProvider.get(), removeStoredHisLocationUseCaseProvider.get(), isFirmwareUpdateAvailableUseCaseProvider.get(), ioDispatcherProvider.get(), eventLoggerProvider.get(), appLoggerProvider.get());
  }

  /**
   * Same as calling the constructor. It adds no checks or caching, so every call returns a new
   * factory around the given providers.
   */
  public static ProductInformationViewModel_Factory create(
      Provider<GetPairedHiGroupUseCase> getPairedHiGroupUseCaseProvider,
      Provider<GetPairedDevicesPictureInformationUseCase> getPairedDevicesPictureInformationUseCaseProvider,
      Provider<GetRogerLicenseInformationUseCase> getRogerLicenseInformationUseCaseProvider,
      Provider<GetIsNewOtaFirmwareAvailableUseCase> getIsNewOtaFirmwareAvailableUseCaseProvider,
      Provider<GetOtaUpdateInterruptionType> getOtaUpdateInterruptionTypeProvider,
      Provider<GetFirmwareUpdateInformationUseCase> getFirmwareUpdateInformationUseCaseProvider,
      Provider<GetAdvancedHiStateUseCase> getAdvancedHiStateUseCaseProvider,
      Provider<RemoveDeviceUseCase> removeDeviceUseCaseProvider,
      Provider<RemoveStoredHisLocationUseCase> removeStoredHisLocationUseCaseProvider,
      Provider<IsFirmwareUpdateAvailableUseCase> isFirmwareUpdateAvailableUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<EventLogger> eventLoggerProvider, Provider<AppLogger> appLoggerProvider) {
    return new ProductInformationViewModel_Factory(getPairedHiGroupUseCaseProvider, getPairedDevicesPictureInformationUseCaseProvider, getRogerLicenseInformationUseCaseProvider, getIsNewOtaFirmwareAvailableUseCaseProvider, getOtaUpdateInterruptionTypeProvider, getFirmwareUpdateInformationUseCaseProvider, getAdvancedHiStateUseCaseProvider, removeDeviceUseCaseProvider, removeStoredHisLocationUseCaseProvider, isFirmwareUpdateAvailableUseCaseProvider, ioDispatcherProvider, eventLoggerProvider, appLoggerProvider);
  }

  /**
   * Builds a view model from already resolved values and bypasses the providers entirely. Each
   * call constructs a new ProductInformationViewModel with arguments in exactly the order the
   * constructor declares them.
   */
  public static ProductInformationViewModel newInstance(GetPairedHiGroupUseCase getPairedHiGroupUseCase,
      GetPairedDevicesPictureInformationUseCase getPairedDevicesPictureInformationUseCase,
      GetRogerLicenseInformationUseCase getRogerLicenseInformationUseCase,
      GetIsNewOtaFirmwareAvailableUseCase getIsNewOtaFirmwareAvailableUseCase,
      GetOtaUpdateInterruptionType getOtaUpdateInterruptionType,
      GetFirmwareUpdateInformationUseCase getFirmwareUpdateInformationUseCase,
      GetAdvancedHiStateUseCase getAdvancedHiStateUseCase,
      RemoveDeviceUseCase removeDeviceUseCase,
      RemoveStoredHisLocationUseCase removeStoredHisLocationUseCase,
      IsFirmwareUpdateAvailableUseCase isFirmwareUpdateAvailableUseCase,
      CoroutineDispatcher ioDispatcher, EventLogger eventLogger, AppLogger appLogger) {
    return new ProductInformationViewModel(getPairedHiGroupUseCase, getPairedDevicesPictureInformationUseCase, getRogerLicenseInformationUseCase, getIsNewOtaFirmwareAvailableUseCase, getOtaUpdateInterruptionType, getFirmwareUpdateInformationUseCase, getAdvancedHiStateUseCase, removeDeviceUseCase, removeStoredHisLocationUseCase, isFirmwareUpdateAvailableUseCase, ioDispatcher, eventLogger, appLogger);
  }
}
