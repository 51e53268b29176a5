/*
 * Builds PersonalDetailsCountryViewModel objects from four providers: a countries lookup, an IO
 * coroutine dispatcher, a user-aggregate modifier and an event logger. The factory only stores the
 * providers. Each get() resolves all four and hands them to newInstance, which calls the ViewModel
 * constructor, so every get() returns a new ViewModel object. Callers that already have the four
 * values can call newInstance directly and skip the providers.
 */
package app.ixsaria.android.ui.profile.country;

import app.ixsaria.domain.logger.EventLogger;
import app.ixsaria.domain.usecases.account.registration.GetCountriesUseCase;
import app.ixsaria.domain.usecases.aggregates.ModifyUserAggregateUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PersonalDetailsCountryViewModel_Factory implements Factory<PersonalDetailsCountryViewModel> {
  private final Provider<GetCountriesUseCase> getCountriesUseCaseProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<ModifyUserAggregateUseCase> modifyUserAggregateUseCaseProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  public PersonalDetailsCountryViewModel_Factory(
      Provider<GetCountriesUseCase> getCountriesUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ModifyUserAggregateUseCase> modifyUserAggregateUseCaseProvider,
      Provider<EventLogger> eventLoggerProvider) {
    this.getCountriesUseCaseProvider = getCountriesUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.modifyUserAggregateUseCaseProvider = modifyUserAggregateUseCaseProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public PersonalDetailsCountryViewModel get() {
    // Arguments are matched by position to the ViewModel constructor. If that constructor's
    // parameter list changes, this call and newInstance must change in step.
    return newInstance(getCountriesUseCaseProvider.get(), ioDispatcherProvider.get(), modifyUserAggregateUseCaseProvider.get(), eventLoggerProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor. The providers are kept, not called.
   */
  public static PersonalDetailsCountryViewModel_Factory create(
      Provider<GetCountriesUseCase> getCountriesUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ModifyUserAggregateUseCase> modifyUserAggregateUseCaseProvider,
      Provider<EventLogger> eventLoggerProvider) {
    return new PersonalDetailsCountryViewModel_Factory(getCountriesUseCaseProvider, ioDispatcherProvider, modifyUserAggregateUseCaseProvider, eventLoggerProvider);
  }

  /**
   * No provider is involved here: the given values go straight into the constructor in the same
   * order.
   */
  public static PersonalDetailsCountryViewModel newInstance(
      GetCountriesUseCase getCountriesUseCase, CoroutineDispatcher ioDispatcher,
      ModifyUserAggregateUseCase modifyUserAggregateUseCase, EventLogger eventLogger) {
    return new PersonalDetailsCountryViewModel(getCountriesUseCase, ioDispatcher, modifyUserAggregateUseCase, eventLogger);
  }
}
