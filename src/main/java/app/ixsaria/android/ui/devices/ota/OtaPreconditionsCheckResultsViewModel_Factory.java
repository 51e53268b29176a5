/*
 * Builds an OtaPreconditionsCheckResultsViewModel from three use cases held as providers. Each get
 * call asks every provider for a value and passes the three to newInstance, which calls the view
 * model's constructor, so each get returns a new view model. create wraps the providers without
 * reading them, and newInstance can be used directly when the use cases are already at hand.
 */
package app.ixsaria.android.ui.devices.ota;

import app.ixsaria.domain.usecases.common.GetAdvancedHiStateUseCase;
import app.ixsaria.domain.usecases.monitoring.ArePairedHisRechargeableUseCase;
import app.ixsaria.domain.usecases.ota.GetPreconditionCheckResultsUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Holds one provider per view model constructor parameter.
 */
public final class OtaPreconditionsCheckResultsViewModel_Factory implements Factory<OtaPreconditionsCheckResultsViewModel> {
  private final Provider<GetAdvancedHiStateUseCase> getAdvancedHiStateUseCaseProvider;

  private final Provider<GetPreconditionCheckResultsUseCase> getPreconditionCheckResultsUseCaseProvider;

  private final Provider<ArePairedHisRechargeableUseCase> arePairedHisRechargeableUseCaseProvider;

  public OtaPreconditionsCheckResultsViewModel_Factory(
      Provider<GetAdvancedHiStateUseCase> getAdvancedHiStateUseCaseProvider,
      Provider<GetPreconditionCheckResultsUseCase> getPreconditionCheckResultsUseCaseProvider,
      Provider<ArePairedHisRechargeableUseCase> arePairedHisRechargeableUseCaseProvider) {
    this.getAdvancedHiStateUseCaseProvider = getAdvancedHiStateUseCaseProvider;
    this.getPreconditionCheckResultsUseCaseProvider = getPreconditionCheckResultsUseCaseProvider;
    this.arePairedHisRechargeableUseCaseProvider = arePairedHisRechargeableUseCaseProvider;
  }

  @Override
  public OtaPreconditionsCheckResultsViewModel get() {
    // Providers are read in constructor-parameter order: GetAdvancedHiStateUseCase, then
    // GetPreconditionCheckResultsUseCase, then ArePairedHisRechargeableUseCase; this argument
    // order must match the view model constructor.
    return newInstance(getAdvancedHiStateUseCaseProvider.get(), getPreconditionCheckResultsUseCaseProvider.get(), arePairedHisRechargeableUseCaseProvider.get());
  }

  public static OtaPreconditionsCheckResultsViewModel_Factory create(
      Provider<GetAdvancedHiStateUseCase> getAdvancedHiStateUseCaseProvider,
      Provider<GetPreconditionCheckResultsUseCase> getPreconditionCheckResultsUseCaseProvider,
      Provider<ArePairedHisRechargeableUseCase> arePairedHisRechargeableUseCaseProvider) {
    return new OtaPreconditionsCheckResultsViewModel_Factory(getAdvancedHiStateUseCaseProvider, getPreconditionCheckResultsUseCaseProvider, arePairedHisRechargeableUseCaseProvider);
  }

  public static OtaPreconditionsCheckResultsViewModel newInstance(
      GetAdvancedHiStateUseCase getAdvancedHiStateUseCase,
      GetPreconditionCheckResultsUseCase getPreconditionCheckResultsUseCase,
      ArePairedHisRechargeableUseCase arePairedHisRechargeableUseCase) {
    // Plain constructor call; adding a view model dependency means adding a parameter here, a
    // provider field, a constructor argument and a create argument.
    return new OtaPreconditionsCheckResultsViewModel(getAdvancedHiStateUseCase, getPreconditionCheckResultsUseCase, arePairedHisRechargeableUseCase);
  }
}
