/*
 * Builds AdjustProgramExternalActionViewModel instances for Dagger. The constructor only stores
 * four providers. Each get() call asks every provider for its value in a fixed order and passes
 * the four values to newInstance, which runs the view model constructor. create() builds the
 * factory from the same providers, and newInstance can also be called directly with ready values.
 * The factory's only state is the four final provider references, so one factory can serve any
 * number of get() calls.
 */
package app.ixsaria.android.ui.home.common;

import app.ixsaria.domain.usecases.aggregates.AdjustProgramAggregateUseCase;
import app.ixsaria.domain.usecases.aggregates.HiComponentManagerAggregate;
import app.ixsaria.domain.usecases.common.GetAdvancedHiStateUseCase;
import app.ixsaria.domain.usecases.pairing.GetPairedDevicesUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AdjustProgramExternalActionViewModel_Factory implements Factory<AdjustProgramExternalActionViewModel> {
  /**
   * Providers are stored and not called here. Whether each get() returns a shared or a new
   * dependency depends on that provider's own scope, not on this class.
   */
  private final Provider<HiComponentManagerAggregate> componentManagerAggregateProvider;

  private final Provider<GetPairedDevicesUseCase> getPairedDevicesUseCaseProvider;

  private final Provider<AdjustProgramAggregateUseCase> adjustProgramAggregateUseCaseProvider;

  private final Provider<GetAdvancedHiStateUseCase> getAdvancedHiStateUseCaseProvider;

  public AdjustProgramExternalActionViewModel_Factory(
      Provider<HiComponentManagerAggregate> componentManagerAggregateProvider,
      Provider<GetPairedDevicesUseCase> getPairedDevicesUseCaseProvider,
      Provider<AdjustProgramAggregateUseCase> adjustProgramAggregateUseCaseProvider,
      Provider<GetAdvancedHiStateUseCase> getAdvancedHiStateUseCaseProvider) {
    this.componentManagerAggregateProvider = componentManagerAggregateProvider;
    this.getPairedDevicesUseCaseProvider = getPairedDevicesUseCaseProvider;
    this.adjustProgramAggregateUseCaseProvider = adjustProgramAggregateUseCaseProvider;
    this.getAdvancedHiStateUseCaseProvider = getAdvancedHiStateUseCaseProvider;
  }

  @Override
  public AdjustProgramExternalActionViewModel get() {
    // Providers are queried in constructor-parameter order. Each call yields a new view model,
    // even when the dependencies behind it are shared.
    return newInstance(componentManagerAggregateProvider.get(), getPairedDevicesUseCaseProvider.get(), adjustProgramAggregateUseCaseProvider.get(), getAdvancedHiStateUseCaseProvider.get());
  }

  /**
   * Static way to build the factory. It is equivalent to the constructor and calls no provider.
   */
  public static AdjustProgramExternalActionViewModel_Factory create(
      Provider<HiComponentManagerAggregate> componentManagerAggregateProvider,
      Provider<GetPairedDevicesUseCase> getPairedDevicesUseCaseProvider,
      Provider<AdjustProgramAggregateUseCase> adjustProgramAggregateUseCaseProvider,
      Provider<GetAdvancedHiStateUseCase> getAdvancedHiStateUseCaseProvider) {
    return new AdjustProgramExternalActionViewModel_Factory(componentManagerAggregateProvider, getPairedDevicesUseCaseProvider, adjustProgramAggregateUseCaseProvider, getAdvancedHiStateUseCaseProvider);
  }

  /**
   * Argument order must match the view model constructor. Nothing is checked here, so a null
   * argument reaches the constructor unchanged.
   */
  public static AdjustProgramExternalActionViewModel newInstance(
      HiComponentManagerAggregate componentManagerAggregate,
      GetPairedDevicesUseCase getPairedDevicesUseCase,
      AdjustProgramAggregateUseCase adjustProgramAggregateUseCase,
      GetAdvancedHiStateUseCase getAdvancedHiStateUseCase) {
    return new AdjustProgramExternalActionViewModel(componentManagerAggregate, getPairedDevicesUseCase, adjustProgramAggregateUseCase, getAdvancedHiStateUseCase);
  }
}
