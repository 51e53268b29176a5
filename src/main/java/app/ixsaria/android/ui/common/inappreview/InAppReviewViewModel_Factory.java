/*
 * Builds InAppReviewViewModel instances that need an InAppReviewReason supplied per call alongside
 * the graph's dependencies. get takes the reason from its caller, pulls one value from each of the
 * five providers, and forwards everything to newInstance. The class implements no Dagger Factory
 * and has no get without arguments. InAppReviewViewModel_Factory_Impl adapts it to
 * InAppReviewViewModel.Factory.
 */
package app.ixsaria.android.ui.common.inappreview;

import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.domain.usecases.user.InAppReviewReason;
import app.ixsaria.domain.usecases.user.MarkInAppReviewDialogAsShownUseCase;
import app.ixsaria.domain.usecases.user.ShouldShowInAppReviewUseCase;

import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class InAppReviewViewModel_Factory {
  /**
   * Two providers share the CoroutineDispatcher type, so the compiler cannot catch them being
   * swapped. The constructor, create and newInstance all take main before io.
   */
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<ShouldShowInAppReviewUseCase> shouldShowInAppReviewUseCaseProvider;

  private final Provider<MarkInAppReviewDialogAsShownUseCase> markInAppReviewDialogAsShownUseCaseProvider;

  private final Provider<AppLogger> logProvider;

  public InAppReviewViewModel_Factory(Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ShouldShowInAppReviewUseCase> shouldShowInAppReviewUseCaseProvider,
      Provider<MarkInAppReviewDialogAsShownUseCase> markInAppReviewDialogAsShownUseCaseProvider,
      Provider<AppLogger> logProvider) {
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.shouldShowInAppReviewUseCaseProvider = shouldShowInAppReviewUseCaseProvider;
    this.markInAppReviewDialogAsShownUseCaseProvider = markInAppReviewDialogAsShownUseCaseProvider;
    this.logProvider = logProvider;
  }

  /**
   * The reason is not stored, so each call can pass a different one and gets a new view model.
   */
  public InAppReviewViewModel get(InAppReviewReason reason) {
    return newInstance(reason, mainDispatcherProvider.get(), ioDispatcherProvider.get(), shouldShowInAppReviewUseCaseProvider.get(), markInAppReviewDialogAsShownUseCaseProvider.get(), logProvider.get());
  }

  public static InAppReviewViewModel_Factory create(
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ShouldShowInAppReviewUseCase> shouldShowInAppReviewUseCaseProvider,
      Provider<MarkInAppReviewDialogAsShownUseCase> markInAppReviewDialogAsShownUseCaseProvider,
      Provider<AppLogger> logProvider) {
    return new InAppReviewViewModel_Factory(mainDispatcherProvider, ioDispatcherProvider, shouldShowInAppReviewUseCaseProvider, markInAppReviewDialogAsShownUseCaseProvider, logProvider);
  }

  /**
   * Argument order mirrors the view model constructor: reason first, then the main and io
   * dispatchers, the two use cases and the logger.
   */
  public static InAppReviewViewModel newInstance(InAppReviewReason reason,
      CoroutineDispatcher mainDispatcher, CoroutineDispatcher ioDispatcher,
      ShouldShowInAppReviewUseCase shouldShowInAppReviewUseCase,
      MarkInAppReviewDialogAsShownUseCase markInAppReviewDialogAsShownUseCase, AppLogger log) {
    return new InAppReviewViewModel(reason, mainDispatcher, ioDispatcher, shouldShowInAppReviewUseCase, markInAppReviewDialogAsShownUseCase, log);
  }
}
