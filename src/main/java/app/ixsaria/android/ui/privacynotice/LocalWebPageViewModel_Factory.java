/*
 * Builds LocalWebPageViewModel instances for Dagger. Each get reads a SavedStateHandle from the
 * stored provider and passes it to the constructor. create only wraps the provider, and
 * newInstance lets a caller that already holds a handle skip the provider.
 */
package app.ixsaria.android.ui.privacynotice;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LocalWebPageViewModel_Factory implements Factory<LocalWebPageViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public LocalWebPageViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public LocalWebPageViewModel get() {
    return newInstance(savedStateHandleProvider.get());
  }

  public static LocalWebPageViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new LocalWebPageViewModel_Factory(savedStateHandleProvider);
  }

  public static LocalWebPageViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new LocalWebPageViewModel(savedStateHandle);
  }
}
