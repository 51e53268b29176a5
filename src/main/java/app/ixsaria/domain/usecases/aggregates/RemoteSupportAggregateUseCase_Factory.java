/*
 * Builds RemoteSupportAggregateUseCase objects for Dagger from twelve use-case providers: five
 * Get… providers and seven Set… providers. The constructor, or the static create method, stores
 * the providers once in final fields. Each later get() call asks every provider for an instance
 * and hands the twelve results to newInstance, which invokes the aggregate constructor.
 * newInstance can also be called on its own with use cases already at hand, skipping the providers
 * entirely. The only state is the set of provider references, which never changes after
 * construction.
 */
package app.ixsaria.domain.usecases.aggregates;

import app.ixsaria.domain.usecases.remotesupport.GetRemoteSupportConferenceAudioMutedUseCase;
import app.ixsaria.domain.usecases.remotesupport.GetRemoteSupportConferenceCameraTypeUseCase;
import app.ixsaria.domain.usecases.remotesupport.GetRemoteSupportConferenceStateUseCase;
import app.ixsaria.domain.usecases.remotesupport.GetRemoteSupportConferenceVideoStateUseCase;
import app.ixsaria.domain.usecases.remotesupport.GetRemoteSupportFittingStateUseCase;
import app.ixsaria.domain.usecases.remotesupport.SetRemoteSupportApplicationInBackgroundUseCase;
import app.ixsaria.domain.usecases.remotesupport.SetRemoteSupportConferenceChangeCameraUseCase;
import app.ixsaria.domain.usecases.remotesupport.SetRemoteSupportConferenceInternetConnectivityInfoUseCase;
import app.ixsaria.domain.usecases.remotesupport.SetRemoteSupportConferenceInterruptedUseCase;
import app.ixsaria.domain.usecases.remotesupport.SetRemoteSupportConferenceMutedAudioUseCase;
import app.ixsaria.domain.usecases.remotesupport.SetRemoteSupportConferenceMutedVideoUseCase;
import app.ixsaria.domain.usecases.remotesupport.SetRemoteSupportConferencePhoneBatteryUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Implements Dagger's Factory contract, so whatever holds this object can obtain a
 * RemoteSupportAggregateUseCase through get() alone, without knowing its twelve dependencies.
 */
public final class RemoteSupportAggregateUseCase_Factory implements Factory<RemoteSupportAggregateUseCase> {
  /**
   * Each of the twelve final provider fields is assigned exactly once in the constructor and read
   * only in get(). None is checked for null, so a null provider shows up as a NullPointerException
   * on the first get() call rather than at construction.
   */
  private final Provider<GetRemoteSupportConferenceStateUseCase> getRemoteSupportConferenceStateUseCaseProvider;

  private final Provider<GetRemoteSupportFittingStateUseCase> getRemoteSupportFittingStateUseCaseProvider;

  /**
   * The Set… providers from here through the interrupted-conference provider sit between two
   * groups of Get… providers; that grouping matters only for the positional order used in get().
   */
  private final Provider<SetRemoteSupportConferenceMutedAudioUseCase> setRemoteSupportConferenceMutedAudioUseCaseProvider;

  private final Provider<SetRemoteSupportConferenceMutedVideoUseCase> setRemoteSupportConferenceMutedVideoUseCaseProvider;

  private final Provider<SetRemoteSupportConferenceChangeCameraUseCase> setRemoteSupportConferenceChangeCameraUseCaseProvider;

  private final Provider<SetRemoteSupportConferenceInternetConnectivityInfoUseCase> setRemoteSupportConferenceInternetConnectivityInfoUseCaseProvider;

  private final Provider<SetRemoteSupportConferencePhoneBatteryUseCase> setRemoteSupportConferencePhoneBatteryUseCaseProvider;

  private final Provider<SetRemoteSupportApplicationInBackgroundUseCase> setRemoteSupportApplicationInBackgroundUseCaseProvider;

  private final Provider<SetRemoteSupportConferenceInterruptedUseCase> setRemoteSupportConferenceInterruptedUseCaseProvider;

  private final Provider<GetRemoteSupportConferenceAudioMutedUseCase> getRemoteSupportConferenceAudioMutedUseCaseProvider;

  private final Provider<GetRemoteSupportConferenceVideoStateUseCase> getRemoteSupportConferenceVideoStateUseCaseProvider;

  /**
   * This is the last provider in the sequence, so get() requests its instance only after the other
   * eleven have been obtained.
   */
  private final Provider<GetRemoteSupportConferenceCameraTypeUseCase> getRemoteSupportConferenceCameraTypeUseCaseProvider;

  /**
   * The parameter order matches the field order and the argument order of newInstance. Because
   * everything is wired by position, a reordering here has to be repeated in create and in every
   * caller.
   */
  public RemoteSupportAggregateUseCase_Factory(
      Provider<GetRemoteSupportConferenceStateUseCase> getRemoteSupportConferenceStateUseCaseProvider,
      Provider<GetRemoteSupportFittingStateUseCase> getRemoteSupportFittingStateUseCaseProvider,
      Provider<SetRemoteSupportConferenceMutedAudioUseCase> setRemoteSupportConferenceMutedAudioUseCaseProvider,
      Provider<SetRemoteSupportConferenceMutedVideoUseCase> setRemoteSupportConferenceMutedVideoUseCaseProvider,
      Provider<SetRemoteSupportConferenceChangeCameraUseCase> setRemoteSupportConferenceChangeCameraUseCaseProvider,
      Provider<SetRemoteSupportConferenceInternetConnectivityInfoUseCase> setRemoteSupportConferenceInternetConnectivityInfoUseCaseProvider,
      Provider<SetRemoteSupportConferencePhoneBatteryUseCase> setRemoteSupportConferencePhoneBatteryUseCaseProvider,
      Provider<SetRemoteSupportApplicationInBackgroundUseCase> setRemoteSupportApplicationInBackgroundUseCaseProvider,
      Provider<SetRemoteSupportConferenceInterruptedUseCase> setRemoteSupportConferenceInterruptedUseCaseProvider,
      Provider<GetRemoteSupportConferenceAudioMutedUseCase> getRemoteSupportConferenceAudioMutedUseCaseProvider,
      Provider<GetRemoteSupportConferenceVideoStateUseCase> getRemoteSupportConferenceVideoStateUseCaseProvider,
      Provider<GetRemoteSupportConferenceCameraTypeUseCase> getRemoteSupportConferenceCameraTypeUseCaseProvider) {
    // Only provider references are stored and no provider is called yet, so building the factory
    // creates no use case and cannot fail for want of a dependency.
    this.getRemoteSupportConferenceStateUseCaseProvider = getRemoteSupportConferenceStateUseCaseProvider;
    this.getRemoteSupportFittingStateUseCaseProvider = getRemoteSupportFittingStateUseCaseProvider;
    this.setRemoteSupportConferenceMutedAudioUseCaseProvider = setRemoteSupportConferenceMutedAudioUseCaseProvider;
    this.setRemoteSupportConferenceMutedVideoUseCaseProvider = setRemoteSupportConferenceMutedVideoUseCaseProvider;
    this.setRemoteSupportConferenceChangeCameraUseCaseProvider = setRemoteSupportConferenceChangeCameraUseCaseProvider;
    this.setRemoteSupportConferenceInternetConnectivityInfoUseCaseProvider = setRemoteSupportConferenceInternetConnectivityInfoUseCaseProvider;
    this.setRemoteSupportConferencePhoneBatteryUseCaseProvider = setRemoteSupportConferencePhoneBatteryUseCaseProvider;
    this.setRemoteSupportApplicationInBackgroundUseCaseProvider = setRemoteSupportApplicationInBackgroundUseCaseProvider;
    this.setRemoteSupportConferenceInterruptedUseCaseProvider = setRemoteSupportConferenceInterruptedUseCaseProvider;
    this.getRemoteSupportConferenceAudioMutedUseCaseProvider = getRemoteSupportConferenceAudioMutedUseCaseProvider;
    this.getRemoteSupportConferenceVideoStateUseCaseProvider = getRemoteSupportConferenceVideoStateUseCaseProvider;
    this.getRemoteSupportConferenceCameraTypeUseCaseProvider = getRemoteSupportConferenceCameraTypeUseCaseProvider;
  }

  @Override
  public RemoteSupportAggregateUseCase get() {
    // Java evaluates arguments left to right, so the providers are asked in field order, from the
    // conference-state provider to the camera-type provider. If one throws, the later ones are
    // never called and no aggregate is built. Whether a repeated call returns the same use case
    // depends on each provider, but the aggregate itself is new every time because newInstance
    // always uses new.
    return newInstance(getRemoteSupportConferenceStateUseCaseProvider.get(), getRemoteSupportFittingStateUseCaseProvider.get(), setRemoteSupportConferenceMutedAudioUseCaseProvider.get(), setRemoteSupportConferenceMutedVideoUseCaseProvider.get(), setRemoteSupportConferenceChangeCameraUseCaseProvider.get(), setRemoteSupportConferenceInternetConnectivityInfoUseCaseProvider.get(), setRemoteSupportConferencePhoneBatteryUseCaseProvider.get(), setRemoteSupportApplicationInBackgroundUseCaseProvider.get(), setRemoteSupportConferenceInterruptedUseCaseProvider.get(), getRemoteSupportConferenceAudioMutedUseCaseProvider.get(), getRemoteSupportConferenceVideoStateUseCaseProvider.get(), getRemoteSupportConferenceCameraTypeUseCaseProvider.get());
  }

  /**
   * Static alternative to the constructor, taking the same twelve parameters in the same order. It
   * adds no checks or caching, so two create calls with the same providers give two independent
   * factories.
   */
  public static RemoteSupportAggregateUseCase_Factory create(
      Provider<GetRemoteSupportConferenceStateUseCase> getRemoteSupportConferenceStateUseCaseProvider,
      Provider<GetRemoteSupportFittingStateUseCase> getRemoteSupportFittingStateUseCaseProvider,
      Provider<SetRemoteSupportConferenceMutedAudioUseCase> setRemoteSupportConferenceMutedAudioUseCaseProvider,
      Provider<SetRemoteSupportConferenceMutedVideoUseCase> setRemoteSupportConferenceMutedVideoUseCaseProvider,
      Provider<SetRemoteSupportConferenceChangeCameraUseCase> setRemoteSupportConferenceChangeCameraUseCaseProvider,
      Provider<SetRemoteSupportConferenceInternetConnectivityInfoUseCase> setRemoteSupportConferenceInternetConnectivityInfoUseCaseProvider,
      Provider<SetRemoteSupportConferencePhoneBatteryUseCase> setRemoteSupportConferencePhoneBatteryUseCaseProvider,
      Provider<SetRemoteSupportApplicationInBackgroundUseCase> setRemoteSupportApplicationInBackgroundUseCaseProvider,
      Provider<SetRemoteSupportConferenceInterruptedUseCase> setRemoteSupportConferenceInterruptedUseCaseProvider,
      Provider<GetRemoteSupportConferenceAudioMutedUseCase> getRemoteSupportConferenceAudioMutedUseCaseProvider,
      Provider<GetRemoteSupportConferenceVideoStateUseCase> getRemoteSupportConferenceVideoStateUseCaseProvider,
      Provider<GetRemoteSupportConferenceCameraTypeUseCase> getRemoteSupportConferenceCameraTypeUseCaseProvider) {
    // Delegates straight to the constructor, so a factory from create behaves exactly like one
    // built with new.
    return new RemoteSupportAggregateUseCase_Factory(getRemoteSupportConferenceStateUseCaseProvider, getRemoteSupportFittingStateUseCaseProvider, setRemoteSupportConferenceMutedAudioUseCaseProvider, setRemoteSupportConferenceMutedVideoUseCaseProvider, setRemoteSupportConferenceChangeCameraUseCaseProvider, setRemoteSupportConferenceInternetConnectivityInfoUseCaseProvider, setRemoteSupportConferencePhoneBatteryUseCaseProvider, setRemoteSupportApplicationInBackgroundUseCaseProvider, setRemoteSupportConferenceInterruptedUseCaseProvider, getRemoteSupportConferenceAudioMutedUseCaseProvider, getRemoteSupportConferenceVideoStateUseCaseProvider, getRemoteSupportConferenceCameraTypeUseCaseProvider);
  }

  /**
   * Builds the aggregate without going through any provider, for callers that already hold all
   * twelve use cases. It performs no null checks of its own.
   */
  public static RemoteSupportAggregateUseCase newInstance(
      GetRemoteSupportConferenceStateUseCase getRemoteSupportConferenceStateUseCase,
      GetRemoteSupportFittingStateUseCase getRemoteSupportFittingStateUseCase,
      SetRemoteSupportConferenceMutedAudioUseCase setRemoteSupportConferenceMutedAudioUseCase,
      SetRemoteSupportConferenceMutedVideoUseCase setRemoteSupportConferenceMutedVideoUseCase,
      SetRemoteSupportConferenceChangeCameraUseCase setRemoteSupportConferenceChangeCameraUseCase,
      SetRemoteSupportConferenceInternetConnectivityInfoUseCase setRemoteSupportConferenceInternetConnectivityInfoUseCase,
      SetRemoteSupportConferencePhoneBatteryUseCase setRemoteSupportConferencePhoneBatteryUseCase,
      SetRemoteSupportApplicationInBackgroundUseCase setRemoteSupportApplicationInBackgroundUseCase,
      SetRemoteSupportConferenceInterruptedUseCase setRemoteSupportConferenceInterruptedUseCase,
      GetRemoteSupportConferenceAudioMutedUseCase getRemoteSupportConferenceAudioMutedUseCase,
      GetRemoteSupportConferenceVideoStateUseCase getRemoteSupportConferenceVideoStateUseCase,
      GetRemoteSupportConferenceCameraTypeUseCase getRemoteSupportConferenceCameraTypeUseCase) {
    // Arguments are matched to the RemoteSupportAggregateUseCase constructor by position, so this
    // list has to follow that constructor's parameter order exactly.
    return new RemoteSupportAggregateUseCase(getRemoteSupportConferenceStateUseCase, getRemoteSupportFittingStateUseCase, setRemoteSupportConferenceMutedAudioUseCase, setRemoteSupportConferenceMutedVideoUseCase, setRemoteSupportConferenceChangeCameraUseCase, setRemoteSupportConferenceInternetConnectivityInfoUseCase, setRemoteSupportConferencePhoneBatteryUseCase, setRemoteSupportApplicationInBackgroundUseCase, setRemoteSupportConferenceInterruptedUseCase, getRemoteSupportConferenceAudioMutedUseCase, getRemoteSupportConferenceVideoStateUseCase, getRemoteSupportConferenceCameraTypeUseCase);
  }
}
