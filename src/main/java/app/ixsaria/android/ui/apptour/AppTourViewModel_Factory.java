/*
 * Builds AppTourViewModel instances from three providers. The constructor and create only store
 * them. Each get() reads all three and passes the values to newInstance, which calls the view
 * model constructor.
 */
package app.ixsaria.android.ui.apptour;

import app.ixsaria.android.utils.LayoutDirectionHelper;
import app.ixsaria.domain.usecases.intro.SetAppTourPassedUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AppTourViewModel_Factory implements Factory<AppTourViewModel> {
  private final Provider<SetAppTourPassedUseCase> setAppTourPassedUseCaseProvider;

  // Supplies the dispatcher that is handed to the view model as ioDispatcher.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<LayoutDirectionHelper> layoutDirectionHelperProvider;

  public AppTourViewModel_Factory(Provider<SetAppTourPassedUseCase> setAppTourPassedUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<LayoutDirectionHelper> layoutDirectionHelperProvider) {
    this.setAppTourPassedUseCaseProvider = setAppTourPassedUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.layoutDirectionHelperProvider = layoutDirectionHelperProvider;
  }

  @Override
  public AppTourViewModel get() {
    // Providers are read at call time in constructor order, so every get() returns a new view
    // model with freshly fetched arguments. If a provider fails, get() fails before the
    // constructor runs.
    return newInstance(setAppTourPassedUseCaseProvider.get(), ioDispatcherProvider.get(), layoutDirectionHelperProvider.get());
  }

  public static AppTourViewModel_Factory create(
      Provider<SetAppTourPassedUseCase> setAppTourPassedUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<LayoutDirectionHelper> layoutDirectionHelperProvider) {
    return new AppTourViewModel_Factory(setAppTourPassedUseCaseProvider, ioDispatcherProvider, layoutDirectionHelperProvider);
  }

  // Lets callers that already hold the three dependencies build the view model without any
  // providers.
  public static AppTourViewModel newInstance(SetAppTourPassedUseCase setAppTourPassedUseCase,
      CoroutineDispatcher ioDispatcher, LayoutDirectionHelper layoutDirectionHelper) {
    return new AppTourViewModel(setAppTourPassedUseCase, ioDispatcher, layoutDirectionHelper);
  }
}
