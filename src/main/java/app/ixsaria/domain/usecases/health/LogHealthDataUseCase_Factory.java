/*
 * Supplies LogHealthDataUseCase objects, which depend on an analytics collection trigger, four
 * other use cases and an event logger. The factory keeps one supplier per dependency, in a fixed
 * order shared by the fields, the constructor, create and newInstance. get() resolves all six
 * suppliers and passes the results to newInstance, which builds the use case. No supplier is
 * queried before get() runs, and nothing resolved is kept afterwards.
 */
package app.ixsaria.domain.usecases.health;

import app.ixsaria.domain.logger.EventLogger;
import app.ixsaria.domain.repositories.AnalyticsCollectionTrigger;
import app.ixsaria.domain.usecases.background.GetIsAppInForegroundUseCase;
import app.ixsaria.domain.usecases.consents.ScheduleHealthDataLoggingNotTriggeredEventUseCase;
import app.ixsaria.domain.usecases.logging.GetCountOfReceivedLogEntriesAfterDateUseCase;
import app.ixsaria.domain.usecases.logging.SaveLogEntrySyncResultToHistoryUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LogHealthDataUseCase_Factory implements Factory<LogHealthDataUseCase> {
  /**
   * The six supplier fields are final and set once in the constructor. Their order is the order in
   * which get() resolves them.
   */
  private final Provider<AnalyticsCollectionTrigger> collectionTriggerProvider;

  private final Provider<GetCountOfReceivedLogEntriesAfterDateUseCase> getCountOfReceivedLogEntriesAfterDateUseCaseProvider;

  private final Provider<SaveLogEntrySyncResultToHistoryUseCase> saveLogEntrySyncResultToHistoryUseCaseProvider;

  private final Provider<GetIsAppInForegroundUseCase> getIsAppInForegroundUseCaseProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  private final Provider<ScheduleHealthDataLoggingNotTriggeredEventUseCase> scheduleHealthDataLoggingNotTriggeredEventUseCaseProvider;

  /**
   * The constructor only stores references and does no null checks. A null supplier shows up as a
   * NullPointerException on the first get().
   */
  public LogHealthDataUseCase_Factory(Provider<AnalyticsCollectionTrigger> collectionTriggerProvider,
      Provider<GetCountOfReceivedLogEntriesAfterDateUseCase> getCountOfReceivedLogEntriesAfterDateUseCaseProvider,
      Provider<SaveLogEntrySyncResultToHistoryUseCase> saveLogEntrySyncResultToHistoryUseCaseProvider,
      Provider<GetIsAppInForegroundUseCase> getIsAppInForegroundUseCaseProvider,
      Provider<EventLogger> eventLoggerProvider,
      Provider<ScheduleHealthDataLoggingNotTriggeredEventUseCase> scheduleHealthDataLoggingNotTriggeredEventUseCaseProvider) {
    this.collectionTriggerProvider = collectionTriggerProvider;
    this.getCountOfReceivedLogEntriesAfterDateUseCaseProvider = getCountOfReceivedLogEntriesAfterDateUseCaseProvider;
    this.saveLogEntrySyncResultToHistoryUseCaseProvider = saveLogEntrySyncResultToHistoryUseCaseProvider;
    this.getIsAppInForegroundUseCaseProvider = getIsAppInForegroundUseCaseProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.scheduleHealthDataLoggingNotTriggeredEventUseCaseProvider = scheduleHealthDataLoggingNotTriggeredEventUseCaseProvider;
  }

  @Override
  public LogHealthDataUseCase get() {
    // The six lookups run left to right, from the collection trigger to the event-scheduling use
    // case. If any lookup throws, the values already resolved are dropped and no
    // LogHealthDataUseCase is created. Whether repeated calls share dependency instances depends
    // only on what each supplier returns.
    return newInstance(collectionTriggerProvider.get(), getCountOfReceivedLogEntriesAfterDateUseCaseProvider.get(), saveLogEntrySyncResultToHistoryUseCaseProvider.get(), getIsAppInForegroundUseCaseProvider.get(), eventLoggerProvider.get(), scheduleHealthDataLoggingNotTriggeredEventUseCaseProvider.get());
  }

  public static LogHealthDataUseCase_Factory create(
      Provider<AnalyticsCollectionTrigger> collectionTriggerProvider,
      Provider<GetCountOfReceivedLogEntriesAfterDateUseCase> getCountOfReceivedLogEntriesAfterDateUseCaseProvider,
      Provider<SaveLogEntrySyncResultToHistoryUseCase> saveLogEntrySyncResultToHistoryUseCaseProvider,
      Provider<GetIsAppInForegroundUseCase> getIsAppInForegroundUseCaseProvider,
      Provider<EventLogger> eventLoggerProvider,
      Provider<ScheduleHealthDataLoggingNotTriggeredEventUseCase> scheduleHealthDataLoggingNotTriggeredEventUseCaseProvider) {
    // Equivalent to calling the constructor with the same six suppliers in the same order.
    return new LogHealthDataUseCase_Factory(collectionTriggerProvider, getCountOfReceivedLogEntriesAfterDateUseCaseProvider, saveLogEntrySyncResultToHistoryUseCaseProvider, getIsAppInForegroundUseCaseProvider, eventLoggerProvider, scheduleHealthDataLoggingNotTriggeredEventUseCaseProvider);
  }

  public static LogHealthDataUseCase newInstance(AnalyticsCollectionTrigger collectionTrigger,
      GetCountOfReceivedLogEntriesAfterDateUseCase getCountOfReceivedLogEntriesAfterDateUseCase,
      SaveLogEntrySyncResultToHistoryUseCase saveLogEntrySyncResultToHistoryUseCase,
      GetIsAppInForegroundUseCase getIsAppInForegroundUseCase, EventLogger eventLogger,
      ScheduleHealthDataLoggingNotTriggeredEventUseCase scheduleHealthDataLoggingNotTriggeredEventUseCase) {
    // Arguments are forwarded unchanged and in order. Because all six parameter types differ,
    // swapping two of them would fail to compile rather than silently miswire the use case.
    return new LogHealthDataUseCase(collectionTrigger, getCountOfReceivedLogEntriesAfterDateUseCase, saveLogEntrySyncResultToHistoryUseCase, getIsAppInForegroundUseCase, eventLogger, scheduleHealthDataLoggingNotTriggeredEventUseCase);
  }
}
