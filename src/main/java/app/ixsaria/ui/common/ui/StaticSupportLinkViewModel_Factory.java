/*
 * Builds StaticSupportLinkViewModel instances for Dagger from a GetStaticSupportLinkUseCase
 * provider. get resolves the use case on each call and passes it to newInstance, which runs the
 * view model constructor. Nothing is cached.
 */
package app.ixsaria.ui.common.ui;

import app.ixsaria.domain.usecases.pairing.GetStaticSupportLinkUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StaticSupportLinkViewModel_Factory implements Factory<StaticSupportLinkViewModel> {
  private final Provider<GetStaticSupportLinkUseCase> getStaticSupportLinkUseCaseProvider;

  public StaticSupportLinkViewModel_Factory(
      Provider<GetStaticSupportLinkUseCase> getStaticSupportLinkUseCaseProvider) {
    this.getStaticSupportLinkUseCaseProvider = getStaticSupportLinkUseCaseProvider;
  }

  /**
   * Each call yields a new view model. Whether the use case is shared between view models depends
   * only on the provider.
   */
  @Override
  public StaticSupportLinkViewModel get() {
    return newInstance(getStaticSupportLinkUseCaseProvider.get());
  }

  public static StaticSupportLinkViewModel_Factory create(
      Provider<GetStaticSupportLinkUseCase> getStaticSupportLinkUseCaseProvider) {
    return new StaticSupportLinkViewModel_Factory(getStaticSupportLinkUseCaseProvider);
  }

  /**
   * Builds the view model from a use case that is already resolved, with no provider involved.
   */
  public static StaticSupportLinkViewModel newInstance(
      GetStaticSupportLinkUseCase getStaticSupportLinkUseCase) {
    return new StaticSupportLinkViewModel(getStaticSupportLinkUseCase);
  }
}
