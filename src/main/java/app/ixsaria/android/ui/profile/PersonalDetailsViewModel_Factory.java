/*
 * Builds PersonalDetailsViewModel instances for Dagger from seven dependencies: a coroutine
 * dispatcher, an event logger and five use cases. create stores one provider for each dependency
 * and resolves nothing. Each get reads every provider once and hands the values to newInstance.
 * newInstance calls the constructor with the arguments in the same order.
 */
package app.ixsaria.android.ui.profile;

import app.ixsaria.domain.logger.EventLogger;
import app.ixsaria.domain.usecases.aggregates.ModifyUserAggregateUseCase;
import app.ixsaria.domain.usecases.health.GetHealthMeasurementSystemUseCase;
import app.ixsaria.domain.usecases.health.GetUserHealthProfileUseCase;
import app.ixsaria.domain.usecases.health.NeedHealthProfileUseCase;
import app.ixsaria.domain.usecases.measurement.GetSystemMeasurementSystemUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PersonalDetailsViewModel_Factory implements Factory<PersonalDetailsViewModel> {
  /**
   * This dispatcher reaches the view model as its ioDispatcher. Which threads it uses is decided
   * by the binding behind this provider.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<ModifyUserAggregateUseCase> modifyUserAggregateUseCaseProvider;

  private final Provider<GetUserHealthProfileUseCase> getUserHealthProfileUseCaseProvider;

  private final Provider<GetHealthMeasurementSystemUseCase> getHealthMeasurementSystemUseCaseProvider;

  private final Provider<GetSystemMeasurementSystemUseCase> getSystemMeasurementSystemUseCaseProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  private final Provider<NeedHealthProfileUseCase> needHealthProfileUseCaseProvider;

  /**
   * The constructor only keeps references to the providers. No dependency is created until get is
   * called.
   */
  public PersonalDetailsViewModel_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ModifyUserAggregateUseCase> modifyUserAggregateUseCaseProvider,
      Provider<GetUserHealthProfileUseCase> getUserHealthProfileUseCaseProvider,
      Provider<GetHealthMeasurementSystemUseCase> getHealthMeasurementSystemUseCaseProvider,
      Provider<GetSystemMeasurementSystemUseCase> getSystemMeasurementSystemUseCaseProvider,
      Provider<EventLogger> eventLoggerProvider,
      Provider<NeedHealthProfileUseCase> needHealthProfileUseCaseProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.modifyUserAggregateUseCaseProvider = modifyUserAggregateUseCaseProvider;
    this.getUserHealthProfileUseCaseProvider = getUserHealthProfileUseCaseProvider;
    this.getHealthMeasurementSystemUseCaseProvider = getHealthMeasurementSystemUseCaseProvider;
    this.getSystemMeasurementSystemUseCaseProvider = getSystemMeasurementSystemUseCaseProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.needHealthProfileUseCaseProvider = needHealthProfileUseCaseProvider;
  }

  @Override
  public PersonalDetailsViewModel get() {
    // Each provider is read once per get, so an unscoped provider yields fresh dependencies for
    // every view model built. The seven parameter types are all distinct, so passing an argument
    // in the wrong position fails to compile rather than swapping values.
    return newInstance(ioDispatcherProvider.get(), modifyUserAggregateUseCaseProvider.get(), getUserHealthProfileUseCaseProvider.get(), getHealthMeasurementSystemUseCaseProvider.get(), getSystemMeasurementSystemUseCaseProvider.get(), eventLoggerProvider.get(), needHealthProfileUseCaseProvider.get());
  }

  /**
   * This is the static entry Dagger uses to obtain the factory. It behaves the same as calling the
   * constructor.
   */
  public static PersonalDetailsViewModel_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ModifyUserAggregateUseCase> modifyUserAggregateUseCaseProvider,
      Provider<GetUserHealthProfileUseCase> getUserHealthProfileUseCaseProvider,
      Provider<GetHealthMeasurementSystemUseCase> getHealthMeasurementSystemUseCaseProvider,
      Provider<GetSystemMeasurementSystemUseCase> getSystemMeasurementSystemUseCaseProvider,
      Provider<EventLogger> eventLoggerProvider,
      Provider<NeedHealthProfileUseCase> needHealthProfileUseCaseProvider) {
    return new PersonalDetailsViewModel_Factory(ioDispatcherProvider, modifyUserAggregateUseCaseProvider, getUserHealthProfileUseCaseProvider, getHealthMeasurementSystemUseCaseProvider, getSystemMeasurementSystemUseCaseProvider, eventLoggerProvider, needHealthProfileUseCaseProvider);
  }

  /**
   * Skips the providers for callers that already hold all seven values. It passes them straight to
   * the constructor without any checks, so a null argument reaches the view model unchanged.
   */
  public static PersonalDetailsViewModel newInstance(CoroutineDispatcher ioDispatcher,
      ModifyUserAggregateUseCase modifyUserAggregateUseCase,
      GetUserHealthProfileUseCase getUserHealthProfileUseCase,
      GetHealthMeasurementSystemUseCase getHealthMeasurementSystemUseCase,
      GetSystemMeasurementSystemUseCase getSystemMeasurementSystemUserCase, EventLogger eventLogger,
      NeedHealthProfileUseCase needHealthProfileUseCase) {
    return new PersonalDetailsViewModel(ioDispatcher, modifyUserAggregateUseCase, getUserHealthProfileUseCase, getHealthMeasurementSystemUseCase, getSystemMeasurementSystemUserCase, eventLogger, needHealthProfileUseCase);
  }
}
