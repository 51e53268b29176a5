/*
 * Builds DiscoveryViewModel instances for Dagger from three use case providers. get resolves all
 * three providers on each call and passes the results to newInstance, which calls the constructor.
 * create and the constructor only store the providers.
 */
package app.ixsaria.android.ui.pairing.discovery;

import app.ixsaria.domain.usecases.discovery.GetDiscoveredHiGroupsUseCase;
import app.ixsaria.domain.usecases.discovery.SelectDiscoveredHiGroupUseCase;
import app.ixsaria.domain.usecases.support.debugmenu.IsPairingInfoVisibleUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DiscoveryViewModel_Factory implements Factory<DiscoveryViewModel> {
  private final Provider<GetDiscoveredHiGroupsUseCase> getDiscoveredHiGroupsUseCaseProvider;

  /**
   * Supplies the use case passed as the ViewModel's second constructor argument.
   */
  private final Provider<IsPairingInfoVisibleUseCase> isPairingInfoVisibleUseCaseProvider;

  private final Provider<SelectDiscoveredHiGroupUseCase> selectDiscoveredHiGroupUseCaseProvider;

  public DiscoveryViewModel_Factory(
      Provider<GetDiscoveredHiGroupsUseCase> getDiscoveredHiGroupsUseCaseProvider,
      Provider<IsPairingInfoVisibleUseCase> isPairingInfoVisibleUseCaseProvider,
      Provider<SelectDiscoveredHiGroupUseCase> selectDiscoveredHiGroupUseCaseProvider) {
    this.getDiscoveredHiGroupsUseCaseProvider = getDiscoveredHiGroupsUseCaseProvider;
    this.isPairingInfoVisibleUseCaseProvider = isPairingInfoVisibleUseCaseProvider;
    this.selectDiscoveredHiGroupUseCaseProvider = selectDiscoveredHiGroupUseCaseProvider;
  }

  /**
   * Every call resolves the three providers again, in constructor order, and returns a new
   * DiscoveryViewModel. Whether the use cases themselves are shared depends on how their providers
   * are bound.
   */
  @Override
  public DiscoveryViewModel get() {
    return newInstance(getDiscoveredHiGroupsUseCaseProvider.get(), isPairingInfoVisibleUseCaseProvider.get(), selectDiscoveredHiGroupUseCaseProvider.get());
  }

  public static DiscoveryViewModel_Factory create(
      Provider<GetDiscoveredHiGroupsUseCase> getDiscoveredHiGroupsUseCaseProvider,
      Provider<IsPairingInfoVisibleUseCase> isPairingInfoVisibleUseCaseProvider,
      Provider<SelectDiscoveredHiGroupUseCase> selectDiscoveredHiGroupUseCaseProvider) {
    return new DiscoveryViewModel_Factory(getDiscoveredHiGroupsUseCaseProvider, isPairingInfoVisibleUseCaseProvider, selectDiscoveredHiGroupUseCaseProvider);
  }

  /**
   * Entry point for callers that already hold the use cases. The arguments go to the constructor
   * unchecked, in the same order as the providers.
   */
  public static DiscoveryViewModel newInstance(
      GetDiscoveredHiGroupsUseCase getDiscoveredHiGroupsUseCase,
      IsPairingInfoVisibleUseCase isPairingInfoVisibleUseCase,
      SelectDiscoveredHiGroupUseCase selectDiscoveredHiGroupUseCase) {
    return new DiscoveryViewModel(getDiscoveredHiGroupsUseCase, isPairingInfoVisibleUseCase, selectDiscoveredHiGroupUseCase);
  }
}
