/*
 * Builds AboutTheAppViewModel objects from a single provider of the version-and-build-number use
 * case. get() resolves the provider and passes the value to newInstance, so each call returns a
 * new ViewModel. newInstance can also be called directly with a ready use case.
 */
package app.ixsaria.android.ui.support;

import app.ixsaria.domain.usecases.support.GetAppVersionAndBuildNumberUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AboutTheAppViewModel_Factory implements Factory<AboutTheAppViewModel> {
  private final Provider<GetAppVersionAndBuildNumberUseCase> getAppVersionAndBuildNumberUseCaseProvider;

  public AboutTheAppViewModel_Factory(
      Provider<GetAppVersionAndBuildNumberUseCase> getAppVersionAndBuildNumberUseCaseProvider) {
    this.getAppVersionAndBuildNumberUseCaseProvider = getAppVersionAndBuildNumberUseCaseProvider;
  }

  @Override
  public AboutTheAppViewModel get() {
    // The provider is asked again on every get(). Whether the same use case object comes back
    // depends on how that provider is bound.
    return newInstance(getAppVersionAndBuildNumberUseCaseProvider.get());
  }

  public static AboutTheAppViewModel_Factory create(
      Provider<GetAppVersionAndBuildNumberUseCase> getAppVersionAndBuildNumberUseCaseProvider) {
    return new AboutTheAppViewModel_Factory(getAppVersionAndBuildNumberUseCaseProvider);
  }

  public static AboutTheAppViewModel newInstance(
      GetAppVersionAndBuildNumberUseCase getAppVersionAndBuildNumberUseCase) {
    return new AboutTheAppViewModel(getAppVersionAndBuildNumberUseCase);
  }
}
