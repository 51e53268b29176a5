/*
 * Creates SoftInputModeManager instances for Dagger from a Fragment provider. get resolves the
 * fragment on every call and builds a new manager through newInstance.
 */
package app.ixsaria.ui.common.ui;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SoftInputModeManager_Factory implements Factory<SoftInputModeManager> {
  private final Provider<Fragment> fragmentProvider;

  public SoftInputModeManager_Factory(Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public SoftInputModeManager get() {
    return newInstance(fragmentProvider.get());
  }

  public static SoftInputModeManager_Factory create(Provider<Fragment> fragmentProvider) {
    return new SoftInputModeManager_Factory(fragmentProvider);
  }

  /**
   * Builds a manager from a Fragment that is already resolved. The parameter is a plain fragment
   * despite its name.
   */
  public static SoftInputModeManager newInstance(Fragment fragmentProvider) {
    return new SoftInputModeManager(fragmentProvider);
  }
}
