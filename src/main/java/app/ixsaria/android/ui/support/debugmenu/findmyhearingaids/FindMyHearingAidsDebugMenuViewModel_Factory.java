/*
 * Builds FindMyHearingAidsDebugMenuViewModel instances for Dagger from nine providers. The
 * constructor, or the static create, only stores the providers. Each get() call then pulls one
 * value from every provider and passes them to newInstance, which calls the view model
 * constructor. No use case or dispatcher is obtained until a view model is actually requested.
 * Arguments are matched by position throughout, so the three parameter lists and the view model
 * constructor must stay in the same order.
 */
package app.ixsaria.android.ui.support.debugmenu.findmyhearingaids;

import app.ixsaria.domain.usecases.debugmenu.findmyhearingaids.ChangeIsHiFinderWhitelistDeactivatedUseCase;
import app.ixsaria.domain.usecases.debugmenu.findmyhearingaids.ChangeMockingStateOfHisLocationForDebugUseCase;
import app.ixsaria.domain.usecases.debugmenu.findmyhearingaids.ForceMockedDeviceLocationForDebugUseCase;
import app.ixsaria.domain.usecases.debugmenu.findmyhearingaids.IsHiFinderWhitelistDeactivatedUseCase;
import app.ixsaria.domain.usecases.debugmenu.findmyhearingaids.IsMockingHisLocationForDebugEnabledUseCase;
import app.ixsaria.domain.usecases.location.GetHisLocationUseCase;
import app.ixsaria.domain.usecases.pairing.GetPairedHiGroupUseCase;
import app.ixsaria.domain.usecases.support.debugmenu.GetAllHiLocationHistoryUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class FindMyHearingAidsDebugMenuViewModel_Factory implements Factory<FindMyHearingAidsDebugMenuViewModel> {
  /**
   * Every provider field is final and set once in the constructor, and the factory holds no other
   * state, so one factory can serve any number of get() calls.
   */
  private final Provider<IsMockingHisLocationForDebugEnabledUseCase> isMockingHisLocationForDebugEnabledUseCaseProvider;

  private final Provider<IsHiFinderWhitelistDeactivatedUseCase> isHiFinderWhitelistDeactivatedUseCaseProvider;

  private final Provider<ChangeMockingStateOfHisLocationForDebugUseCase> changeMockingStateOfHisLocationForDebugUseCaseProvider;

  private final Provider<ChangeIsHiFinderWhitelistDeactivatedUseCase> changeIsHiFinderWhitelistDeactivatedUseCaseProvider;

  private final Provider<GetHisLocationUseCase> getHisLocationUseCaseProvider;

  private final Provider<GetPairedHiGroupUseCase> getPairedHiGroupUseCaseProvider;

  private final Provider<ForceMockedDeviceLocationForDebugUseCase> forceMockedDeviceLocationForDebugUseCaseProvider;

  /**
   * The type alone is CoroutineDispatcher, so which dispatcher the view model receives as
   * ioDispatcher depends on the binding that backs this provider.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<GetAllHiLocationHistoryUseCase> getAllHiLocationHistoryUseCaseProvider;

  /**
   * Stores the providers without calling them, so each dependency is resolved when a view model is
   * requested rather than when the factory is built.
   */
  public FindMyHearingAidsDebugMenuViewModel_Factory(
      Provider<IsMockingHisLocationForDebugEnabledUseCase> isMockingHisLocationForDebugEnabledUseCaseProvider,
      Provider<IsHiFinderWhitelistDeactivatedUseCase> isHiFinderWhitelistDeactivatedUseCaseProvider,
      Provider<ChangeMockingStateOfHisLocationForDebugUseCase> changeMockingStateOfHisLocationForDebugUseCaseProvider,
      Provider<ChangeIsHiFinderWhitelistDeactivatedUseCase> changeIsHiFinderWhitelistDeactivatedUseCaseProvider,
      Provider<GetHisLocationUseCase> getHisLocationUseCaseProvider,
      Provider<GetPairedHiGroupUseCase> getPairedHiGroupUseCaseProvider,
      Provider<ForceMockedDeviceLocationForDebugUseCase> forceMockedDeviceLocationForDebugUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<GetAllHiLocationHistoryUseCase> getAllHiLocationHistoryUseCaseProvider) {
    this.isMockingHisLocationForDebugEnabledUseCaseProvider = isMockingHisLocationForDebugEnabledUseCaseProvider;
    this.isHiFinderWhitelistDeactivatedUseCaseProvider = isHiFinderWhitelistDeactivatedUseCaseProvider;
    this.changeMockingStateOfHisLocationForDebugUseCaseProvider = changeMockingStateOfHisLocationForDebugUseCaseProvider;
    this.changeIsHiFinderWhitelistDeactivatedUseCaseProvider = changeIsHiFinderWhitelistDeactivatedUseCaseProvider;
    this.getHisLocationUseCaseProvider = getHisLocationUseCaseProvider;
    this.getPairedHiGroupUseCaseProvider = getPairedHiGroupUseCaseProvider;
    this.forceMockedDeviceLocationForDebugUseCaseProvider = forceMockedDeviceLocationForDebugUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.getAllHiLocationHistoryUseCaseProvider = getAllHiLocationHistoryUseCaseProvider;
  }

  @Override
  public FindMyHearingAidsDebugMenuViewModel get() {
    // Calls get() on each provider in declaration order and builds a new view model every time.
    // Nothing is cached here, so whether two view models share a use case instance depends on how
    // each provider is scoped.
    return newInstance(isMockingHisLocationForDebugEnabledUseCaseProvider.get(), isHiFinderWhitelistDeactivatedUseCaseProvider.get(), changeMockingStateOfHisLocationForDebugUseCaseProvider.get(), changeIsHiFinderWhitelistDeactivatedUseCaseProvider.get(), getHisLocationUseCaseProvider.get(), getPairedHiGroupUseCaseProvider.get(), forceMockedDeviceLocationForDebugUseCaseProvider.get(), ioDispatcherProvider.get(), getAllHiLocationHistoryUseCaseProvider.get());
  }

  /**
   * Does the same as the constructor and returns a fresh factory on each call, with no checks or
   * caching.
   */
  public static FindMyHearingAidsDebugMenuViewModel_Factory create(
      Provider<IsMockingHisLocationForDebugEnabledUseCase> isMockingHisLocationForDebugEnabledUseCaseProvider,
      Provider<IsHiFinderWhitelistDeactivatedUseCase> isHiFinderWhitelistDeactivatedUseCaseProvider,
      Provider<ChangeMockingStateOfHisLocationForDebugUseCase> changeMockingStateOfHisLocationForDebugUseCaseProvider,
      Provider<ChangeIsHiFinderWhitelistDeactivatedUseCase> changeIsHiFinderWhitelistDeactivatedUseCaseProvider,
      Provider<GetHisLocationUseCase> getHisLocationUseCaseProvider,
      Provider<GetPairedHiGroupUseCase> getPairedHiGroupUseCaseProvider,
      Provider<ForceMockedDeviceLocationForDebugUseCase> forceMockedDeviceLocationForDebugUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<GetAllHiLocationHistoryUseCase> getAllHiLocationHistoryUseCaseProvider) {
    return new FindMyHearingAidsDebugMenuViewModel_Factory(isMockingHisLocationForDebugEnabledUseCaseProvider, isHiFinderWhitelistDeactivatedUseCaseProvider, changeMockingStateOfHisLocationForDebugUseCaseProvider, changeIsHiFinderWhitelistDeactivatedUseCaseProvider, getHisLocationUseCaseProvider, getPairedHiGroupUseCaseProvider, forceMockedDeviceLocationForDebugUseCaseProvider, ioDispatcherProvider, getAllHiLocationHistoryUseCaseProvider);
  }

  /**
   * Builds the view model directly from dependencies that are already resolved, without touching
   * any provider. get() routes through it, so construction happens in one place.
   */
  public static FindMyHearingAidsDebugMenuViewModel newInstance(
      IsMockingHisLocationForDebugEnabledUseCase isMockingHisLocationForDebugEnabledUseCase,
      IsHiFinderWhitelistDeactivatedUseCase isHiFinderWhitelistDeactivatedUseCase,
      ChangeMockingStateOfHisLocationForDebugUseCase changeMockingStateOfHisLocationForDebugUseCase,
      ChangeIsHiFinderWhitelistDeactivatedUseCase changeIsHiFinderWhitelistDeactivatedUseCase,
      GetHisLocationUseCase getHisLocationUseCase, GetPairedHiGroupUseCase getPairedHiGroupUseCase,
      ForceMockedDeviceLocationForDebugUseCase forceMockedDeviceLocationForDebugUseCase,
      CoroutineDispatcher ioDispatcher, GetAllHiLocationHistoryUseCase getAllHiLocationHistoryUseCase) {
    // Arguments are forwarded by position to the view model constructor. Any change to that
    // constructor's parameter order or count must be mirrored here, in get() and in create.
    return new FindMyHearingAidsDebugMenuViewModel(isMockingHisLocationForDebugEnabledUseCase, isHiFinderWhitelistDeactivatedUseCase, changeMockingStateOfHisLocationForDebugUseCase, changeIsHiFinderWhitelistDeactivatedUseCase, getHisLocationUseCase, getPairedHiGroupUseCase, forceMockedDeviceLocationForDebugUseCase, ioDispatcher, getAllHiLocationHistoryUseCase);
  }
}
