/*
 * Builds StepGoalsViewModel instances for Dagger from six providers. The constructor or create
 * stores them, and each get call takes one value from every provider and hands them to
 * newInstance, which calls the ViewModel constructor in the same order. The providers are the only
 * state, so one factory can build any number of ViewModels.
 */
package app.ixsaria.health.steps.goals;

import app.ixsaria.domain.logger.EventLogger;
import app.ixsaria.domain.usecases.account.user.RemoveStepGoalUseCase;
import app.ixsaria.domain.usecases.account.user.SendStepGoalUseCase;
import app.ixsaria.domain.usecases.goals.GetLatestStepGoalUseCase;
import app.ixsaria.domain.usecases.goals.SaveStepGoalsUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class StepGoalsViewModel_Factory implements Factory<StepGoalsViewModel> {
  /**
   * Providers are held instead of instances so each build looks its values up at that moment;
   * whether two ViewModels share an object depends on how that binding is scoped.
   */
  private final Provider<SaveStepGoalsUseCase> saveStepGoalsUseCaseProvider;

  private final Provider<GetLatestStepGoalUseCase> getLatestStepGoalUseCaseProvider;

  private final Provider<SendStepGoalUseCase> sendStepGoalUseCaseProvider;

  private final Provider<RemoveStepGoalUseCase> removeStepGoalUseCaseProvider;

  /**
   * The only CoroutineDispatcher passed on; the factory forwards whatever its binding supplies
   * without checking it.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  public StepGoalsViewModel_Factory(Provider<SaveStepGoalsUseCase> saveStepGoalsUseCaseProvider,
      Provider<GetLatestStepGoalUseCase> getLatestStepGoalUseCaseProvider,
      Provider<SendStepGoalUseCase> sendStepGoalUseCaseProvider,
      Provider<RemoveStepGoalUseCase> removeStepGoalUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<EventLogger> eventLoggerProvider) {
    this.saveStepGoalsUseCaseProvider = saveStepGoalsUseCaseProvider;
    this.getLatestStepGoalUseCaseProvider = getLatestStepGoalUseCaseProvider;
    this.sendStepGoalUseCaseProvider = sendStepGoalUseCaseProvider;
    this.removeStepGoalUseCaseProvider = removeStepGoalUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public StepGoalsViewModel get() {
    // Providers are asked once each, left to right, so an exception from any of them stops the
    // build before a ViewModel exists.
    return newInstance(saveStepGoalsUseCaseProvider.get(), getLatestStepGoalUseCaseProvider.get(), sendStepGoalUseCaseProvider.get(), removeStepGoalUseCaseProvider.get(), ioDispatcherProvider.get(), eventLoggerProvider.get());
  }

  /**
   * Static entry point that returns a new factory on every call, with the same parameter order as
   * the constructor.
   */
  public static StepGoalsViewModel_Factory create(
      Provider<SaveStepGoalsUseCase> saveStepGoalsUseCaseProvider,
      Provider<GetLatestStepGoalUseCase> getLatestStepGoalUseCaseProvider,
      Provider<SendStepGoalUseCase> sendStepGoalUseCaseProvider,
      Provider<RemoveStepGoalUseCase> removeStepGoalUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<EventLogger> eventLoggerProvider) {
    return new StepGoalsViewModel_Factory(saveStepGoalsUseCaseProvider, getLatestStepGoalUseCaseProvider, sendStepGoalUseCaseProvider, removeStepGoalUseCaseProvider, ioDispatcherProvider, eventLoggerProvider);
  }

  /**
   * Builds a ViewModel from ready-made objects without any provider; the argument order must match
   * the StepGoalsViewModel constructor.
   */
  public static StepGoalsViewModel newInstance(SaveStepGoalsUseCase saveStepGoalsUseCase,
      GetLatestStepGoalUseCase getLatestStepGoalUseCase, SendStepGoalUseCase sendStepGoalUseCase,
      RemoveStepGoalUseCase removeStepGoalUseCase, CoroutineDispatcher ioDispatcher,
      EventLogger eventLogger) {
    return new StepGoalsViewModel(saveStepGoalsUseCase, getLatestStepGoalUseCase, sendStepGoalUseCase, removeStepGoalUseCase, ioDispatcher, eventLogger);
  }
}
