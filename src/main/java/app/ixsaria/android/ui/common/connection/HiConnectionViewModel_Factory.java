/*
 * Builds HiConnectionViewModel instances for Dagger from five use-case providers. The constructor
 * only stores the providers; get reads each one on every call, in field order, and passes the
 * values to newInstance, which calls the view model constructor. create is a static shortcut for
 * the constructor with the same arguments.
 */
package app.ixsaria.android.ui.common.connection;

import app.ixsaria.domain.usecases.basicremotecontrol.GetRemoteControlDeviceStatesUseCase;
import app.ixsaria.domain.usecases.basicremotecontrol.programname.GetProgramNameUseCase;
import app.ixsaria.domain.usecases.common.GetAdvancedHiStateUseCase;
import app.ixsaria.domain.usecases.monitoring.ArePairedHisRechargeableUseCase;
import app.ixsaria.domain.usecases.pairing.GetPairedHiGroupUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HiConnectionViewModel_Factory implements Factory<HiConnectionViewModel> {
  /**
   * Each field keeps a Provider rather than a use case, so no dependency is resolved until get
   * runs.
   */
  private final Provider<GetAdvancedHiStateUseCase> getAdvancedHiStateUseCaseProvider;

  private final Provider<GetRemoteControlDeviceStatesUseCase> getRemoteControlDeviceStatesUseCaseProvider;

  private final Provider<GetPairedHiGroupUseCase> getPairedHiGroupUseCaseProvider;

  private final Provider<GetProgramNameUseCase> getProgramNameUseCaseProvider;

  private final Provider<ArePairedHisRechargeableUseCase> arePairedHisRechargeableUseCaseProvider;

  public HiConnectionViewModel_Factory(
      Provider<GetAdvancedHiStateUseCase> getAdvancedHiStateUseCaseProvider,
      Provider<GetRemoteControlDeviceStatesUseCase> getRemoteControlDeviceStatesUseCaseProvider,
      Provider<GetPairedHiGroupUseCase> getPairedHiGroupUseCaseProvider,
      Provider<GetProgramNameUseCase> getProgramNameUseCaseProvider,
      Provider<ArePairedHisRechargeableUseCase> arePairedHisRechargeableUseCaseProvider) {
    this.getAdvancedHiStateUseCaseProvider = getAdvancedHiStateUseCaseProvider;
    this.getRemoteControlDeviceStatesUseCaseProvider = getRemoteControlDeviceStatesUseCaseProvider;
    this.getPairedHiGroupUseCaseProvider = getPairedHiGroupUseCaseProvider;
    this.getProgramNameUseCaseProvider = getProgramNameUseCaseProvider;
    this.arePairedHisRechargeableUseCaseProvider = arePairedHisRechargeableUseCaseProvider;
  }

  @Override
  public HiConnectionViewModel get() {
    // A new HiConnectionViewModel results from every call; whether the five use cases are shared
    // between view models depends on how their providers are scoped, not on this class. If any
    // provider throws, no view model is built.
    return newInstance(getAdvancedHiStateUseCaseProvider.get(), getRemoteControlDeviceStatesUseCaseProvider.get(), getPairedHiGroupUseCaseProvider.get(), getProgramNameUseCaseProvider.get(), arePairedHisRechargeableUseCaseProvider.get());
  }

  public static HiConnectionViewModel_Factory create(
      Provider<GetAdvancedHiStateUseCase> getAdvancedHiStateUseCaseProvider,
      Provider<GetRemoteControlDeviceStatesUseCase> getRemoteControlDeviceStatesUseCaseProvider,
      Provider<GetPairedHiGroupUseCase> getPairedHiGroupUseCaseProvider,
      Provider<GetProgramNameUseCase> getProgramNameUseCaseProvider,
      Provider<ArePairedHisRechargeableUseCase> arePairedHisRechargeableUseCaseProvider) {
    return new HiConnectionViewModel_Factory(getAdvancedHiStateUseCaseProvider, getRemoteControlDeviceStatesUseCaseProvider, getPairedHiGroupUseCaseProvider, getProgramNameUseCaseProvider, arePairedHisRechargeableUseCaseProvider);
  }

  /**
   * The five arguments must match the HiConnectionViewModel constructor's order:
   * GetAdvancedHiStateUseCase, GetRemoteControlDeviceStatesUseCase, GetPairedHiGroupUseCase,
   * GetProgramNameUseCase, then ArePairedHisRechargeableUseCase; adding a dependency means
   * changing the fields, the constructor, create, get and this method together.
   */
  public static HiConnectionViewModel newInstance(GetAdvancedHiStateUseCase gahsuc,
      GetRemoteControlDeviceStatesUseCase grcdsuc, GetPairedHiGroupUseCase gphguc,
      GetProgramNameUseCase gpnuc, ArePairedHisRechargeableUseCase aphruc) {
    return new HiConnectionViewModel(gahsuc, grcdsuc, gphguc, gpnuc, aphruc);
  }
}
