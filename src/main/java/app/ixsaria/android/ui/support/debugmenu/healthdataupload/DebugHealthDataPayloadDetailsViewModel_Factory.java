/*
 * Builds DebugHealthDataPayloadDetailsViewModel instances from three providers: a
 * GetUploadHealthRecordsDetailsByFileNameUseCase, a coroutine dispatcher and a SavedStateHandle.
 * The constructor and create only store the providers. Each get() resolves all three and hands
 * them to newInstance, which calls the view model constructor in the same positional order.
 */
package app.ixsaria.android.ui.support.debugmenu.healthdataupload;

import androidx.lifecycle.SavedStateHandle;

import app.ixsaria.domain.usecases.background.debugmenu.uploaddatahealth.GetUploadHealthRecordsDetailsByFileNameUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DebugHealthDataPayloadDetailsViewModel_Factory implements Factory<DebugHealthDataPayloadDetailsViewModel> {
  private final Provider<GetUploadHealthRecordsDetailsByFileNameUseCase> getPayloadDetailsUseCaseProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * The SavedStateHandle is resolved on each get() call. Each view model therefore receives
   * whatever handle the provider offers at that moment, not one captured when the factory was
   * built.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public DebugHealthDataPayloadDetailsViewModel_Factory(
      Provider<GetUploadHealthRecordsDetailsByFileNameUseCase> getPayloadDetailsUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.getPayloadDetailsUseCaseProvider = getPayloadDetailsUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public DebugHealthDataPayloadDetailsViewModel get() {
    // Returns a new view model on every call, and this factory caches no instance.
    return newInstance(getPayloadDetailsUseCaseProvider.get(), ioDispatcherProvider.get(), savedStateHandleProvider.get());
  }

  public static DebugHealthDataPayloadDetailsViewModel_Factory create(
      Provider<GetUploadHealthRecordsDetailsByFileNameUseCase> getPayloadDetailsUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new DebugHealthDataPayloadDetailsViewModel_Factory(getPayloadDetailsUseCaseProvider, ioDispatcherProvider, savedStateHandleProvider);
  }

  public static DebugHealthDataPayloadDetailsViewModel newInstance(
      GetUploadHealthRecordsDetailsByFileNameUseCase getPayloadDetailsUseCase,
      CoroutineDispatcher ioDispatcher, SavedStateHandle savedStateHandle) {
    // Arguments go to the constructor by position, so that constructor's parameter order must
    // match this one.
    return new DebugHealthDataPayloadDetailsViewModel(getPayloadDetailsUseCase, ioDispatcher, savedStateHandle);
  }
}
