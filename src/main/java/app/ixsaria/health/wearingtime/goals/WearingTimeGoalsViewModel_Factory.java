/*
 * Builds WearingTimeGoalsViewModel instances for Dagger from seven providers, one for each
 * constructor argument. The constructor, or the static create method, stores the providers. Each
 * get call then asks every provider for a value and passes the results in a fixed order to
 * newInstance, which calls the view model constructor. The factory caches nothing, so whether two
 * view models share a use case or dispatcher depends only on the providers it was given.
 */
package app.ixsaria.health.wearingtime.goals;

import app.ixsaria.domain.logger.EventLogger;
import app.ixsaria.domain.usecases.account.user.RemoveUsageTimeGoalUseCase;
import app.ixsaria.domain.usecases.account.user.SendUsageTimeGoalUseCase;
import app.ixsaria.domain.usecases.goals.GetLatestWearingTimeGoalUseCase;
import app.ixsaria.domain.usecases.goals.SaveWearingTimeGoalsUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class WearingTimeGoalsViewModel_Factory implements Factory<WearingTimeGoalsViewModel> {
  private final Provider<SaveWearingTimeGoalsUseCase> saveWearingTimeGoalsUseCaseProvider;

  private final Provider<GetLatestWearingTimeGoalUseCase> getLatestWearingTimeGoalUseCaseProvider;

  private final Provider<SendUsageTimeGoalUseCase> sendUsageTimeGoalUseCaseProvider;

  /**
   * Both dispatcher providers have the same type, so only their position in the argument lists
   * separates the IO dispatcher from the main one. Swapping them at a call site would still
   * compile.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<RemoveUsageTimeGoalUseCase> removeUsageTimeGoalUseCaseProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  public WearingTimeGoalsViewModel_Factory(
      Provider<SaveWearingTimeGoalsUseCase> saveWearingTimeGoalsUseCaseProvider,
      Provider<GetLatestWearingTimeGoalUseCase> getLatestWearingTimeGoalUseCaseProvider,
      Provider<SendUsageTimeGoalUseCase> sendUsageTimeGoalUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<RemoveUsageTimeGoalUseCase> removeUsageTimeGoalUseCaseProvider,
      Provider<EventLogger> eventLoggerProvider) {
    // The constructor only stores the providers and resolves none of them, so building the factory
    // pulls in no dependencies yet.
    this.saveWearingTimeGoalsUseCaseProvider = saveWearingTimeGoalsUseCaseProvider;
    this.getLatestWearingTimeGoalUseCaseProvider = getLatestWearingTimeGoalUseCaseProvider;
    this.sendUsageTimeGoalUseCaseProvider = sendUsageTimeGoalUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.removeUsageTimeGoalUseCaseProvider = removeUsageTimeGoalUseCaseProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  /**
   * Each call resolves all seven providers again and builds a new view model. The argument order
   * must match the view model constructor exactly, with the IO dispatcher before the main
   * dispatcher.
   */
  @Override
  public WearingTimeGoalsViewModel get() {
    return newInstance(saveWearingTimeGoalsUseCaseProvider.get(), getLatestWearingTimeGoalUseCaseProvider.get(), sendUsageTimeGoalUseCaseProvider.get(), ioDispatcherProvider.get(), mainDispatcherProvider.get(), removeUsageTimeGoalUseCaseProvider.get(), eventLoggerProvider.get());
  }

  /**
   * Static entry point with the same effect as the constructor. It takes the providers in the same
   * order.
   */
  public static WearingTimeGoalsViewModel_Factory create(
      Provider<SaveWearingTimeGoalsUseCase> saveWearingTimeGoalsUseCaseProvider,
      Provider<GetLatestWearingTimeGoalUseCase> getLatestWearingTimeGoalUseCaseProvider,
      Provider<SendUsageTimeGoalUseCase> sendUsageTimeGoalUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<RemoveUsageTimeGoalUseCase> removeUsageTimeGoalUseCaseProvider,
      Provider<EventLogger> eventLoggerProvider) {
    return new WearingTimeGoalsViewModel_Factory(saveWearingTimeGoalsUseCaseProvider, getLatestWearingTimeGoalUseCaseProvider, sendUsageTimeGoalUseCaseProvider, ioDispatcherProvider, mainDispatcherProvider, removeUsageTimeGoalUseCaseProvider, eventLoggerProvider);
  }

  /**
   * Builds the view model from values that are already resolved, with no providers involved. The
   * parameters keep the Provider suffix in their names, but they hold plain instances.
   */
  public static WearingTimeGoalsViewModel newInstance(SaveWearingTimeGoalsUseCase saveWearingTimeGoalsUseCaseProvider,
      GetLatestWearingTimeGoalUseCase getLatestWearingTimeGoalUseCaseProvider,
      SendUsageTimeGoalUseCase sendUsageTimeGoalUseCaseProvider,
      CoroutineDispatcher ioDispatcherProvider, CoroutineDispatcher mainDispatcherProvider,
      RemoveUsageTimeGoalUseCase removeUsageTimeGoalUseCaseProvider,
      EventLogger eventLoggerProvider) {
    return new WearingTimeGoalsViewModel(saveWearingTimeGoalsUseCaseProvider, getLatestWearingTimeGoalUseCaseProvider, sendUsageTimeGoalUseCaseProvider, ioDispatcherProvider, mainDispatcherProvider, removeUsageTimeGoalUseCaseProvider, eventLoggerProvider);
  }
}
