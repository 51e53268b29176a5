/*
 * Builds LicensesViewModel instances for Dagger. get pulls a Libs from the stored provider on each
 * call and passes it to newInstance, which just calls the constructor. newInstance lets a caller
 * that already holds a Libs skip the provider.
 */
package app.ixsaria.android.ui.support.licenses;

import com.mikepenz.aboutlibraries.Libs;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LicensesViewModel_Factory implements Factory<LicensesViewModel> {
  private final Provider<Libs> libsProvider;

  public LicensesViewModel_Factory(Provider<Libs> libsProvider) {
    this.libsProvider = libsProvider;
  }

  @Override
  public LicensesViewModel get() {
    return newInstance(libsProvider.get());
  }

  public static LicensesViewModel_Factory create(Provider<Libs> libsProvider) {
    return new LicensesViewModel_Factory(libsProvider);
  }

  public static LicensesViewModel newInstance(Libs libs) {
    return new LicensesViewModel(libs);
  }
}
