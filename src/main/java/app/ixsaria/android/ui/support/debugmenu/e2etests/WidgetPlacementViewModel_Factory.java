/*
 * Creates WidgetPlacementViewModel objects for Dagger from a PinWidgetUseCase provider and an I/O
 * coroutine dispatcher provider. The constructor and create only store the providers. get resolves
 * both providers and passes the values to newInstance, which calls the view model constructor.
 */
package app.ixsaria.android.ui.support.debugmenu.e2etests;

import app.ixsaria.domain.usecases.debugmenu.e2etests.PinWidgetUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class WidgetPlacementViewModel_Factory implements Factory<WidgetPlacementViewModel> {
  private final Provider<PinWidgetUseCase> pinWidgetUseCaseProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public WidgetPlacementViewModel_Factory(
      Provider<PinWidgetUseCase> pinWidgetUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.pinWidgetUseCaseProvider = pinWidgetUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public WidgetPlacementViewModel get() {
    // Both providers are read on each call, so every call yields a new view model.
    return newInstance(pinWidgetUseCaseProvider.get(), ioDispatcherProvider.get());
  }

  public static WidgetPlacementViewModel_Factory create(
      Provider<PinWidgetUseCase> pinWidgetUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new WidgetPlacementViewModel_Factory(pinWidgetUseCaseProvider, ioDispatcherProvider);
  }

  /**
   * Builds the view model directly from ready values, bypassing the providers.
   */
  public static WidgetPlacementViewModel newInstance(PinWidgetUseCase pinWidgetUseCase,
      CoroutineDispatcher ioDispatcher) {
    return new WidgetPlacementViewModel(pinWidgetUseCase, ioDispatcher);
  }
}
