/*
 * Builds AdjustProgramViewModel for Dagger from three Providers: the adjust-program aggregate use
 * case, the program name use case and the event logger. Each get() resolves every Provider once
 * and hands the results to newInstance, which calls the constructor in that same order.
 */
package app.ixsaria.android.ui.home.adjustprogram;

import app.ixsaria.domain.logger.EventLogger;
import app.ixsaria.domain.usecases.aggregates.AdjustProgramAggregateUseCase;
import app.ixsaria.domain.usecases.basicremotecontrol.programname.GetProgramNameUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AdjustProgramViewModel_Factory implements Factory<AdjustProgramViewModel> {
  private final Provider<AdjustProgramAggregateUseCase> adjustProgramAggregateUseCaseProvider;

  private final Provider<GetProgramNameUseCase> getProgramNameUseCaseProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  public AdjustProgramViewModel_Factory(
      Provider<AdjustProgramAggregateUseCase> adjustProgramAggregateUseCaseProvider,
      Provider<GetProgramNameUseCase> getProgramNameUseCaseProvider,
      Provider<EventLogger> eventLoggerProvider) {
    this.adjustProgramAggregateUseCaseProvider = adjustProgramAggregateUseCaseProvider;
    this.getProgramNameUseCaseProvider = getProgramNameUseCaseProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public AdjustProgramViewModel get() {
    // No instance is cached, so each call constructs a new view model.
    return newInstance(adjustProgramAggregateUseCaseProvider.get(), getProgramNameUseCaseProvider.get(), eventLoggerProvider.get());
  }

  public static AdjustProgramViewModel_Factory create(
      Provider<AdjustProgramAggregateUseCase> adjustProgramAggregateUseCaseProvider,
      Provider<GetProgramNameUseCase> getProgramNameUseCaseProvider,
      Provider<EventLogger> eventLoggerProvider) {
    return new AdjustProgramViewModel_Factory(adjustProgramAggregateUseCaseProvider, getProgramNameUseCaseProvider, eventLoggerProvider);
  }

  /**
   * Parameter order follows the constructor. This can also be called directly with prebuilt
   * objects.
   */
  public static AdjustProgramViewModel newInstance(
      AdjustProgramAggregateUseCase adjustProgramAggregateUseCase,
      GetProgramNameUseCase getProgramNameUseCase, EventLogger eventLogger) {
    return new AdjustProgramViewModel(adjustProgramAggregateUseCase, getProgramNameUseCase, eventLogger);
  }
}
