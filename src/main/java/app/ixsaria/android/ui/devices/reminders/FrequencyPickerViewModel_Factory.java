/*
 * Creates FrequencyPickerViewModel instances for Dagger from two providers held since
 * construction. Each get call asks both for a value and passes the reminder use case and the IO
 * dispatcher to newInstance, which calls the view model constructor. create wraps the providers,
 * and nothing is resolved until get runs.
 */
package app.ixsaria.android.ui.devices.reminders;

import app.ixsaria.domain.usecases.aggregates.ReminderAggregateUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class FrequencyPickerViewModel_Factory implements Factory<FrequencyPickerViewModel> {
  private final Provider<ReminderAggregateUseCase> reminderAggregateUseCaseProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public FrequencyPickerViewModel_Factory(
      Provider<ReminderAggregateUseCase> reminderAggregateUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.reminderAggregateUseCaseProvider = reminderAggregateUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public FrequencyPickerViewModel get() {
    // Providers are asked in constructor-parameter order; whether their values are new or shared
    // depends on their own bindings, not on this factory.
    return newInstance(reminderAggregateUseCaseProvider.get(), ioDispatcherProvider.get());
  }

  public static FrequencyPickerViewModel_Factory create(
      Provider<ReminderAggregateUseCase> reminderAggregateUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new FrequencyPickerViewModel_Factory(reminderAggregateUseCaseProvider, ioDispatcherProvider);
  }

  public static FrequencyPickerViewModel newInstance(
      ReminderAggregateUseCase reminderAggregateUseCase, CoroutineDispatcher ioDispatcher) {
    return new FrequencyPickerViewModel(reminderAggregateUseCase, ioDispatcher);
  }
}
