/*
 * Supplies a TrackLocationStateUseCase by gathering four use cases (the enabled check, subscribe,
 * unsubscribe and the app-in-foreground flow) and passing them to
 * TrackLocationStateUseCaseModule.INSTANCE. Providers stay unresolved until get(), which resolves
 * them in declaration order and forwards the instances to the static
 * provideTrackLocationStateUseCase. That static method guards against a null from the module, so
 * this factory never hands out a null tracker. Each get() repeats the lookup and the module call,
 * because this class keeps no cache.
 */
package app.ixsaria.android.di;

import app.ixsaria.domain.usecases.background.GetIsAppInForegroundFlowUseCase;
import app.ixsaria.domain.usecases.hifinder.IsFindMyHearingAidsAndGlobalLocationEnabledUseCase;
import app.ixsaria.domain.usecases.location.SubscribeToLocationUpdatesUseCase;
import app.ixsaria.domain.usecases.location.TrackLocationStateUseCase;
import app.ixsaria.domain.usecases.location.UnsubscribeFromLocationUpdatesUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TrackLocationStateUseCaseModule_ProvideTrackLocationStateUseCaseFactory implements Factory<TrackLocationStateUseCase> {
  /**
   * Final and set only by the constructor, so the factory's wiring cannot change after creation;
   * resolving happens later, inside get().
   */
  private final Provider<IsFindMyHearingAidsAndGlobalLocationEnabledUseCase> isFindMyHearingAidsAndGlobalLocationEnabledUseCaseProvider;

  private final Provider<SubscribeToLocationUpdatesUseCase> subscribeToLocationUpdatesUseCaseProvider;

  private final Provider<UnsubscribeFromLocationUpdatesUseCase> unsubscribeFromLocationUpdatesUseCaseProvider;

  private final Provider<GetIsAppInForegroundFlowUseCase> isAppInForegroundFlowUseCaseProvider;

  public TrackLocationStateUseCaseModule_ProvideTrackLocationStateUseCaseFactory(
      Provider<IsFindMyHearingAidsAndGlobalLocationEnabledUseCase> isFindMyHearingAidsAndGlobalLocationEnabledUseCaseProvider,
      Provider<SubscribeToLocationUpdatesUseCase> subscribeToLocationUpdatesUseCaseProvider,
      Provider<UnsubscribeFromLocationUpdatesUseCase> unsubscribeFromLocationUpdatesUseCaseProvider,
      Provider<GetIsAppInForegroundFlowUseCase> isAppInForegroundFlowUseCaseProvider) {
    this.isFindMyHearingAidsAndGlobalLocationEnabledUseCaseProvider = isFindMyHearingAidsAndGlobalLocationEnabledUseCaseProvider;
    this.subscribeToLocationUpdatesUseCaseProvider = subscribeToLocationUpdatesUseCaseProvider;
    this.unsubscribeFromLocationUpdatesUseCaseProvider = unsubscribeFromLocationUpdatesUseCaseProvider;
    this.isAppInForegroundFlowUseCaseProvider = isAppInForegroundFlowUseCaseProvider;
  }

  @Override
  public TrackLocationStateUseCase get() {
    // Arguments are evaluated left to right, so the enabled check is resolved first and the
    // foreground flow last. A provider that throws stops the chain before the module runs.
    return provideTrackLocationStateUseCase(isFindMyHearingAidsAndGlobalLocationEnabledUseCaseProvider.get(), subscribeToLocationUpdatesUseCaseProvider.get(), unsubscribeFromLocationUpdatesUseCaseProvider.get(), isAppInForegroundFlowUseCaseProvider.get());
  }

  /**
   * Takes the providers in the same order as the constructor and simply calls it.
   */
  public static TrackLocationStateUseCaseModule_ProvideTrackLocationStateUseCaseFactory create(
      Provider<IsFindMyHearingAidsAndGlobalLocationEnabledUseCase> isFindMyHearingAidsAndGlobalLocationEnabledUseCaseProvider,
      Provider<SubscribeToLocationUpdatesUseCase> subscribeToLocationUpdatesUseCaseProvider,
      Provider<UnsubscribeFromLocationUpdatesUseCase> unsubscribeFromLocationUpdatesUseCaseProvider,
      Provider<GetIsAppInForegroundFlowUseCase> isAppInForegroundFlowUseCaseProvider) {
    return new TrackLocationStateUseCaseModule_ProvideTrackLocationStateUseCaseFactory(isFindMyHearingAidsAndGlobalLocationEnabledUseCaseProvider, subscribeToLocationUpdatesUseCaseProvider, unsubscribeFromLocationUpdatesUseCaseProvider, isAppInForegroundFlowUseCaseProvider);
  }

  /**
   * Can be called directly with ready instances, skipping the providers. The arguments are passed
   * to the module in the order they are declared here.
   */
  public static TrackLocationStateUseCase provideTrackLocationStateUseCase(
      IsFindMyHearingAidsAndGlobalLocationEnabledUseCase isFindMyHearingAidsAndGlobalLocationEnabledUseCase,
      SubscribeToLocationUpdatesUseCase subscribeToLocationUpdatesUseCase,
      UnsubscribeFromLocationUpdatesUseCase unsubscribeFromLocationUpdatesUseCase,
      GetIsAppInForegroundFlowUseCase appInForegroundFlowUseCase) {
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException
    // here instead of returning it.
    return Preconditions.checkNotNullFromProvides(TrackLocationStateUseCaseModule.INSTANCE.provideTrackLocationStateUseCase(isFindMyHearingAidsAndGlobalLocationEnabledUseCase, subscribeToLocationUpdatesUseCase, unsubscribeFromLocationUpdatesUseCase, appInForegroundFlowUseCase));
  }
}
