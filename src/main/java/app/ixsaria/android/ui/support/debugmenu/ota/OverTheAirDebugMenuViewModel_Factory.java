/*
 * Builds OverTheAirDebugMenuViewModel instances from twelve dependencies: eleven use-case objects
 * and a coroutine dispatcher. The constructor only stores providers and resolves nothing. Each
 * get() call pulls one value from every provider and passes them to newInstance, which builds the
 * view model. create() is a static wrapper around the constructor, and newInstance() builds the
 * view model from values already in hand. The factory keeps no state beyond its final provider
 * fields, so one factory can serve any number of get() calls.
 */
package app.ixsaria.android.ui.support.debugmenu.ota;

import app.ixsaria.domain.usecases.debugmenu.ota.GetDebugOtaAppUpdateStatusUseCase;
import app.ixsaria.domain.usecases.debugmenu.ota.GetDebugOtaComponentUpdateStatusUseCase;
import app.ixsaria.domain.usecases.debugmenu.ota.GetDebugOtaPreconditionCheckResultsMapUseCase;
import app.ixsaria.domain.usecases.debugmenu.ota.GetOtaTestingKeyUseCase;
import app.ixsaria.domain.usecases.debugmenu.ota.GetUseFakeOtaRepositoryUseCase;
import app.ixsaria.domain.usecases.debugmenu.ota.SetDebugOtaAppUpdateStatusUseCase;
import app.ixsaria.domain.usecases.debugmenu.ota.SetDebugOtaComponentUpdateStatusUseCase;
import app.ixsaria.domain.usecases.debugmenu.ota.SetDebugOtaPreconditionCheckResultsMapUseCase;
import app.ixsaria.domain.usecases.debugmenu.ota.SetOtaTestingKeyUseCase;
import app.ixsaria.domain.usecases.debugmenu.ota.SetUseFakeOtaRepositoryUseCase;
import app.ixsaria.domain.usecases.ota.availabilitycheck.IsFirmwareUpdateAvailableUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class OverTheAirDebugMenuViewModel_Factory implements Factory<OverTheAirDebugMenuViewModel> {
  /**
   * Each of the twelve fields holds a provider rather than a resolved object, so looking up each
   * dependency is put off until get() and repeated on every call; all are final and set once in
   * the constructor.
   */
  private final Provider<IsFirmwareUpdateAvailableUseCase> isFirmwareUpdateAvailableUseCaseProvider;

  private final Provider<GetOtaTestingKeyUseCase> getOtaTestingKeyUseCaseProvider;

  private final Provider<SetOtaTestingKeyUseCase> setOtaTestingKeyUseCaseProvider;

  private final Provider<SetUseFakeOtaRepositoryUseCase> setUseFakeOtaRepositoryUseCaseProvider;

  private final Provider<GetUseFakeOtaRepositoryUseCase> getUseFakeOtaRepositoryUseCaseProvider;

  private final Provider<SetDebugOtaAppUpdateStatusUseCase> setDebugOtaAppUpdateStatusUseCaseProvider;

  private final Provider<GetDebugOtaAppUpdateStatusUseCase> getDebugOtaAppUpdateStatusUseCaseProvider;

  private final Provider<SetDebugOtaComponentUpdateStatusUseCase> setDebugOtaComponentUpdateStatusUseCaseProvider;

  /**
   * Supplies the GetDebugOtaComponentUpdateStatusUseCase, the ninth argument handed to the view
   * model in both get() and newInstance().
   */
  private final Provider<GetDebugOtaComponentUpdateStatusUseCase> getOtaDebugOtaComponentUpdateStatusUseCaseProvider;

  private final Provider<SetDebugOtaPreconditionCheckResultsMapUseCase> setDebugOtaPreconditionCheckResultsMapUseCaseProvider;

  private final Provider<GetDebugOtaPreconditionCheckResultsMapUseCase> getDebugOtaPreconditionCheckResultsMapUseCaseProvider;

  /**
   * Supplies the CoroutineDispatcher, which is always passed last to the view model.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Stores the providers without calling or checking them, so a null provider only shows up as a
   * NullPointerException the first time get() dereferences it.
   */
  public OverTheAirDebugMenuViewModel_Factory(
      Provider<IsFirmwareUpdateAvailableUseCase> isFirmwareUpdateAvailableUseCaseProvider,
      Provider<GetOtaTestingKeyUseCase> getOtaTestingKeyUseCaseProvider,
      Provider<SetOtaTestingKeyUseCase> setOtaTestingKeyUseCaseProvider,
      Provider<SetUseFakeOtaRepositoryUseCase> setUseFakeOtaRepositoryUseCaseProvider,
      Provider<GetUseFakeOtaRepositoryUseCase> getUseFakeOtaRepositoryUseCaseProvider,
      Provider<SetDebugOtaAppUpdateStatusUseCase> setDebugOtaAppUpdateStatusUseCaseProvider,
      Provider<GetDebugOtaAppUpdateStatusUseCase> getDebugOtaAppUpdateStatusUseCaseProvider,
      Provider<SetDebugOtaComponentUpdateStatusUseCase> setDebugOtaComponentUpdateStatusUseCaseProvider,
      Provider<GetDebugOtaComponentUpdateStatusUseCase> getOtaDebugOtaComponentUpdateStatusUseCaseProvider,
      Provider<SetDebugOtaPreconditionCheckResultsMapUseCase> setDebugOtaPreconditionCheckResultsMapUseCaseProvider,
      Provider<GetDebugOtaPreconditionCheckResultsMapUseCase> getDebugOtaPreconditionCheckResultsMapUseCaseProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    // Each parameter goes to the field of the same name. All twelve provider types differ, so a
    // swapped argument at a call site fails to compile instead of wiring in the wrong use case.
    this.isFirmwareUpdateAvailableUseCaseProvider = isFirmwareUpdateAvailableUseCaseProvider;
    this.getOtaTestingKeyUseCaseProvider = getOtaTestingKeyUseCaseProvider;
    this.setOtaTestingKeyUseCaseProvider = setOtaTestingKeyUseCaseProvider;
    this.setUseFakeOtaRepositoryUseCaseProvider = setUseFakeOtaRepositoryUseCaseProvider;
    this.getUseFakeOtaRepositoryUseCaseProvider = getUseFakeOtaRepositoryUseCaseProvider;
    this.setDebugOtaAppUpdateStatusUseCaseProvider = setDebugOtaAppUpdateStatusUseCaseProvider;
    this.getDebugOtaAppUpdateStatusUseCaseProvider = getDebugOtaAppUpdateStatusUseCaseProvider;
    this.setDebugOtaComponentUpdateStatusUseCaseProvider = setDebugOtaComponentUpdateStatusUseCaseProvider;
    this.getOtaDebugOtaComponentUpdateStatusUseCaseProvider = getOtaDebugOtaComponentUpdateStatusUseCaseProvider;
    this.setDebugOtaPreconditionCheckResultsMapUseCaseProvider = setDebugOtaPreconditionCheckResultsMapUseCaseProvider;
    this.getDebugOtaPreconditionCheckResultsMapUseCaseProvider = getDebugOtaPreconditionCheckResultsMapUseCaseProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Resolves every provider on each call. The returned view model is a new object whose
   * dependencies are whatever each provider supplies at that moment.
   */
  @Override
  public OverTheAirDebugMenuViewModel get() {
    // Java evaluates the twelve provider calls left to right; if one throws, the providers after
    // it are not called and no view model is created.
    return newInstance(isFirmwareUpdateAvailableUseCaseProvider.get(), getOtaTestingKeyUseCaseProvider.get(), setOtaTestingKeyUseCaseProvider.get(), setUseFakeOtaRepositoryUseCaseProvider.get(), getUseFakeOtaRepositoryUseCaseProvider.get(), setDebugOtaAppUpdateStatusUseCaseProvider.get(), getDebugOtaAppUpdateStatusUseCaseProvider.get(), setDebugOtaComponentUpdateStatusUseCaseProvider.get(), getOtaDebugOtaComponentUpdateStatusUseCaseProvider.get(), setDebugOtaPreconditionCheckResultsMapUseCaseProvider.get(), getDebugOtaPreconditionCheckResultsMapUseCaseProvider.get(), dispatcherProvider.get());
  }

  /**
   * Static entry point that wraps the same twelve providers in a new factory. No provider is
   * invoked here, so calling it does not build any dependency.
   */
  public static OverTheAirDebugMenuViewModel_Factory create(
      Provider<IsFirmwareUpdateAvailableUseCase> isFirmwareUpdateAvailableUseCaseProvider,
      Provider<GetOtaTestingKeyUseCase> getOtaTestingKeyUseCaseProvider,
      Provider<SetOtaTestingKeyUseCase> setOtaTestingKeyUseCaseProvider,
      Provider<SetUseFakeOtaRepositoryUseCase> setUseFakeOtaRepositoryUseCaseProvider,
      Provider<GetUseFakeOtaRepositoryUseCase> getUseFakeOtaRepositoryUseCaseProvider,
      Provider<SetDebugOtaAppUpdateStatusUseCase> setDebugOtaAppUpdateStatusUseCaseProvider,
      Provider<GetDebugOtaAppUpdateStatusUseCase> getDebugOtaAppUpdateStatusUseCaseProvider,
      Provider<SetDebugOtaComponentUpdateStatusUseCase> setDebugOtaComponentUpdateStatusUseCaseProvider,
      Provider<GetDebugOtaComponentUpdateStatusUseCase> getOtaDebugOtaComponentUpdateStatusUseCaseProvider,
      Provider<SetDebugOtaPreconditionCheckResultsMapUseCase> setDebugOtaPreconditionCheckResultsMapUseCaseProvider,
      Provider<GetDebugOtaPreconditionCheckResultsMapUseCase> getDebugOtaPreconditionCheckResultsMapUseCaseProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new OverTheAirDebugMenuViewModel_Factory(isFirmwareUpdateAvailableUseCaseProvider, getOtaTestingKeyUseCaseProvider, setOtaTestingKeyUseCaseProvider, setUseFakeOtaRepositoryUseCaseProvider, getUseFakeOtaRepositoryUseCaseProvider, setDebugOtaAppUpdateStatusUseCaseProvider, getDebugOtaAppUpdateStatusUseCaseProvider, setDebugOtaComponentUpdateStatusUseCaseProvider, getOtaDebugOtaComponentUpdateStatusUseCaseProvider, setDebugOtaPreconditionCheckResultsMapUseCaseProvider, getDebugOtaPreconditionCheckResultsMapUseCaseProvider, dispatcherProvider);
  }

  /**
   * Builds the view model directly from resolved instances without any providers. get() also
   * routes through here, so both paths construct the view model in exactly the same way.
   */
  public static OverTheAirDebugMenuViewModel newInstance(
      IsFirmwareUpdateAvailableUseCase isFirmwareUpdateAvailableUseCase, GetOtaTestingKeyUseCase getOtaTestingKeyUseCase, SetOtaTestingKeyUseCase setOtaTestingKeyUseCase, SetUseFakeOtaRepositoryUseCase setUseFakeOtaRepositoryUseCase, GetUseFakeOtaRepositoryUseCase getUseFakeOtaRepositoryUseCase, SetDebugOtaAppUpdateStatusUseCase setDebugOtaAppUpdateStatusUseCase, GetDebugOtaAppUpdateStatusUseCase getDebugOtaAppUpdateStatusUseCase, SetDebugOtaComponentUpdateStatusUseCase setDebugOtaComponentUpdateStatusUseCase, GetDebugOtaComponentUpdateStatusUseCase getOtaDebugOtaComponentUpdateStatusUseCase, SetDebugOtaPreconditionCheckResultsMapUseCase setDebugOtaPreconditionCheckResultsMapUseCase, GetDebugOtaPreconditionCheckResultsMapUseCase getDebugOtaPreconditionCheckResultsMapUseCase,
      CoroutineDispatcher dispatcher) {
    // Arguments are forwarded by position in the view model constructor's order, ending with the
    // dispatcher, and a new view model is created on every call.
    return new OverTheAirDebugMenuViewModel(isFirmwareUpdateAvailableUseCase, getOtaTestingKeyUseCase, setOtaTestingKeyUseCase, setUseFakeOtaRepositoryUseCase, getUseFakeOtaRepositoryUseCase, setDebugOtaAppUpdateStatusUseCase, getDebugOtaAppUpdateStatusUseCase, setDebugOtaComponentUpdateStatusUseCase, getOtaDebugOtaComponentUpdateStatusUseCase, setDebugOtaPreconditionCheckResultsMapUseCase, getDebugOtaPreconditionCheckResultsMapUseCase, dispatcher);
  }
}
