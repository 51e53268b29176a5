/*
 * Builds HealthProfileTourViewModel from ten dependencies: six use cases, three dialog delegates
 * and a coroutine dispatcher. Each is held as a provider and resolved only when get runs, so the
 * factory can be created before any dependency exists. get and newInstance pass the arguments in
 * one fixed order that matches the view model's constructor, and create simply wraps the
 * constructor for callers that build the factory from providers.
 */
package app.ixsaria.health.healthprofile;

import app.ixsaria.domain.usecases.account.FinishCaloriesSetupUseCase;
import app.ixsaria.domain.usecases.health.GetHealthMeasurementSystemUseCase;
import app.ixsaria.domain.usecases.health.SetHealthMeasurementSystemUseCase;
import app.ixsaria.domain.usecases.health.sync.EnableSyncHealthDataUseCase;
import app.ixsaria.domain.usecases.health.sync.GetSyncEnabledStateUseCase;
import app.ixsaria.domain.usecases.measurement.GetSystemMeasurementSystemUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The factory caches no view model, so repeated get calls never return the same object.
 */
public final class HealthProfileTourViewModel_Factory implements Factory<HealthProfileTourViewModel> {
  /**
   * Each provider field is final and set once; none is checked for null here, so a null provider
   * fails only at the first get call.
   */
  private final Provider<GetSystemMeasurementSystemUseCase> getSystemMeasurementSystemUseCaseProvider;

  private final Provider<SetHealthMeasurementSystemUseCase> setHealthMeasurementSystemUseCaseProvider;

  private final Provider<GetHealthMeasurementSystemUseCase> getHealthMeasurementSystemUseCaseProvider;

  private final Provider<GetSyncEnabledStateUseCase> getSyncEnabledStateUseCaseProvider;

  private final Provider<EnableSyncHealthDataUseCase> enableSyncHealthDataUseCaseProvider;

  private final Provider<FinishCaloriesSetupUseCase> finishCaloriesSetupUseCaseProvider;

  private final Provider<WeightDialogDelegate> weightDialogDelegateProvider;

  private final Provider<HeightDialogDelegate> heightDialogDelegateProvider;

  private final Provider<AgeDialogDelegate> ageDialogDelegateProvider;

  /**
   * The dispatcher is resolved like the others, once per get call, and passed last to the
   * constructor.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Stores the providers without calling them; the parameter order here must match create's, since
   * create forwards its arguments by position.
   */
  public HealthProfileTourViewModel_Factory(
      Provider<GetSystemMeasurementSystemUseCase> getSystemMeasurementSystemUseCaseProvider,
      Provider<SetHealthMeasurementSystemUseCase> setHealthMeasurementSystemUseCaseProvider,
      Provider<GetHealthMeasurementSystemUseCase> getHealthMeasurementSystemUseCaseProvider,
      Provider<GetSyncEnabledStateUseCase> getSyncEnabledStateUseCaseProvider,
      Provider<EnableSyncHealthDataUseCase> enableSyncHealthDataUseCaseProvider,
      Provider<FinishCaloriesSetupUseCase> finishCaloriesSetupUseCaseProvider,
      Provider<WeightDialogDelegate> weightDialogDelegateProvider,
      Provider<HeightDialogDelegate> heightDialogDelegateProvider,
      Provider<AgeDialogDelegate> ageDialogDelegateProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.getSystemMeasurementSystemUseCaseProvider = getSystemMeasurementSystemUseCaseProvider;
    this.setHealthMeasurementSystemUseCaseProvider = setHealthMeasurementSystemUseCaseProvider;
    this.getHealthMeasurementSystemUseCaseProvider = getHealthMeasurementSystemUseCaseProvider;
    this.getSyncEnabledStateUseCaseProvider = getSyncEnabledStateUseCaseProvider;
    this.enableSyncHealthDataUseCaseProvider = enableSyncHealthDataUseCaseProvider;
    this.finishCaloriesSetupUseCaseProvider = finishCaloriesSetupUseCaseProvider;
    this.weightDialogDelegateProvider = weightDialogDelegateProvider;
    this.heightDialogDelegateProvider = heightDialogDelegateProvider;
    this.ageDialogDelegateProvider = ageDialogDelegateProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public HealthProfileTourViewModel get() {
    // Each call asks every provider for a value, left to right in argument order, and builds a new
    // view model from them. Whether use cases and delegates are shared between view models depends
    // on how their providers are scoped; with the unscoped delegate factories in this package,
    // each view model gets fresh age, height and weight delegates.
    return newInstance(getSystemMeasurementSystemUseCaseProvider.get(), setHealthMeasurementSystemUseCaseProvider.get(), getHealthMeasurementSystemUseCaseProvider.get(), getSyncEnabledStateUseCaseProvider.get(), enableSyncHealthDataUseCaseProvider.get(), finishCaloriesSetupUseCaseProvider.get(), weightDialogDelegateProvider.get(), heightDialogDelegateProvider.get(), ageDialogDelegateProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * Static alternative to the constructor with the same parameters and order.
   */
  public static HealthProfileTourViewModel_Factory create(
      Provider<GetSystemMeasurementSystemUseCase> getSystemMeasurementSystemUseCaseProvider,
      Provider<SetHealthMeasurementSystemUseCase> setHealthMeasurementSystemUseCaseProvider,
      Provider<GetHealthMeasurementSystemUseCase> getHealthMeasurementSystemUseCaseProvider,
      Provider<GetSyncEnabledStateUseCase> getSyncEnabledStateUseCaseProvider,
      Provider<EnableSyncHealthDataUseCase> enableSyncHealthDataUseCaseProvider,
      Provider<FinishCaloriesSetupUseCase> finishCaloriesSetupUseCaseProvider,
      Provider<WeightDialogDelegate> weightDialogDelegateProvider,
      Provider<HeightDialogDelegate> heightDialogDelegateProvider,
      Provider<AgeDialogDelegate> ageDialogDelegateProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new HealthProfileTourViewModel_Factory(getSystemMeasurementSystemUseCaseProvider, setHealthMeasurementSystemUseCaseProvider, getHealthMeasurementSystemUseCaseProvider, getSyncEnabledStateUseCaseProvider, enableSyncHealthDataUseCaseProvider, finishCaloriesSetupUseCaseProvider, weightDialogDelegateProvider, heightDialogDelegateProvider, ageDialogDelegateProvider, ioDispatcherProvider);
  }

  /**
   * Builds the view model from values already resolved, bypassing the providers; adding a
   * dependency means changing this method, get, create and the constructor together, keeping one
   * order across all four.
   */
  public static HealthProfileTourViewModel newInstance(
      GetSystemMeasurementSystemUseCase getSystemMeasurementSystemUseCase,
      SetHealthMeasurementSystemUseCase setHealthMeasurementSystemUseCase,
      GetHealthMeasurementSystemUseCase getHealthMeasurementSystemUseCase,
      GetSyncEnabledStateUseCase getSyncEnabledStateUseCase,
      EnableSyncHealthDataUseCase enableSyncHealthDataUseCase,
      FinishCaloriesSetupUseCase finishCaloriesSetupUseCase,
      WeightDialogDelegate weightDialogDelegate, HeightDialogDelegate heightDialogDelegate,
      AgeDialogDelegate ageDialogDelegate, CoroutineDispatcher ioDispatcher) {
    return new HealthProfileTourViewModel(getSystemMeasurementSystemUseCase, setHealthMeasurementSystemUseCase, getHealthMeasurementSystemUseCase, getSyncEnabledStateUseCase, enableSyncHealthDataUseCase, finishCaloriesSetupUseCase, weightDialogDelegate, heightDialogDelegate, ageDialogDelegate, ioDispatcher);
  }
}
