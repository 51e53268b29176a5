/*
 * Builds HiAdjustSettingsViewModel instances for Dagger. Four Providers are stored at
 * construction, and each get() call pulls one object from every Provider and passes them, in a
 * fixed order, to the view model's constructor through newInstance. create() builds the factory
 * from those Providers, and newInstance() builds a view model straight from ready objects without
 * any Provider.
 */
package app.ixsaria.android.ui.home.adjust;

import app.ixsaria.domain.usecases.aggregates.HiBasicRemoteControlAggregateUseCase;
import app.ixsaria.domain.usecases.aggregates.HiComponentManagerAggregate;
import app.ixsaria.domain.usecases.componentManager.GetComponentStatesUseCase;
import app.ixsaria.domain.usecases.remove.RemoveDeviceUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HiAdjustSettingsViewModel_Factory implements Factory<HiAdjustSettingsViewModel> {
  /**
   * Source of the first constructor argument, the basic remote control aggregate use case.
   */
  private final Provider<HiBasicRemoteControlAggregateUseCase> hiBasicRemoteControlAggregateUseCaseProvider;

  /**
   * Despite the Flow in its name, this holds a plain GetComponentStatesUseCase Provider, passed as
   * the second constructor argument.
   */
  private final Provider<GetComponentStatesUseCase> getComponentStatesFlowUseCaseProvider;

  private final Provider<HiComponentManagerAggregate> componentManagerAggregateProvider;

  private final Provider<RemoveDeviceUseCase> removeDeviceUseCaseProvider;

  /**
   * Stores the Providers without resolving them, so nothing is fetched until get() runs.
   */
  public HiAdjustSettingsViewModel_Factory(
      Provider<HiBasicRemoteControlAggregateUseCase> hiBasicRemoteControlAggregateUseCaseProvider,
      Provider<GetComponentStatesUseCase> getComponentStatesFlowUseCaseProvider,
      Provider<HiComponentManagerAggregate> componentManagerAggregateProvider,
      Provider<RemoveDeviceUseCase> removeDeviceUseCaseProvider) {
    this.hiBasicRemoteControlAggregateUseCaseProvider = hiBasicRemoteControlAggregateUseCaseProvider;
    this.getComponentStatesFlowUseCaseProvider = getComponentStatesFlowUseCaseProvider;
    this.componentManagerAggregateProvider = componentManagerAggregateProvider;
    this.removeDeviceUseCaseProvider = removeDeviceUseCaseProvider;
  }

  @Override
  public HiAdjustSettingsViewModel get() {
    // Providers are resolved in argument order on every call, and newInstance uses new each time,
    // so no view model is cached here; whether the dependencies themselves are shared depends on
    // how each Provider is bound.
    return newInstance(hiBasicRemoteControlAggregateUseCaseProvider.get(), getComponentStatesFlowUseCaseProvider.get(), componentManagerAggregateProvider.get(), removeDeviceUseCaseProvider.get());
  }

  /**
   * Static wrapper over the constructor with no null checks, so a null Provider only fails later,
   * when get() dereferences it.
   */
  public static HiAdjustSettingsViewModel_Factory create(
      Provider<HiBasicRemoteControlAggregateUseCase> hiBasicRemoteControlAggregateUseCaseProvider,
      Provider<GetComponentStatesUseCase> getComponentStatesFlowUseCaseProvider,
      Provider<HiComponentManagerAggregate> componentManagerAggregateProvider,
      Provider<RemoveDeviceUseCase> removeDeviceUseCaseProvider) {
    return new HiAdjustSettingsViewModel_Factory(hiBasicRemoteControlAggregateUseCaseProvider, getComponentStatesFlowUseCaseProvider, componentManagerAggregateProvider, removeDeviceUseCaseProvider);
  }

  /**
   * Argument order must match the HiAdjustSettingsViewModel constructor, and get() relies on it,
   * so a constructor change must be mirrored both here and in get().
   */
  public static HiAdjustSettingsViewModel newInstance(
      HiBasicRemoteControlAggregateUseCase hiBasicRemoteControlAggregateUseCase,
      GetComponentStatesUseCase getComponentStatesFlowUseCase,
      HiComponentManagerAggregate componentManagerAggregate,
      RemoveDeviceUseCase removeDeviceUseCase) {
    return new HiAdjustSettingsViewModel(hiBasicRemoteControlAggregateUseCase, getComponentStatesFlowUseCase, componentManagerAggregate, removeDeviceUseCase);
  }
}
