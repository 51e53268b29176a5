/*
 * Creates OnBackPressedManager instances for Dagger from a Fragment provider. get resolves the
 * fragment on every call and builds a new manager through newInstance.
 */
package app.ixsaria.ui.common.navigatebackmanager;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OnBackPressedManager_Factory implements Factory<OnBackPressedManager> {
  private final Provider<Fragment> fragmentProvider;

  public OnBackPressedManager_Factory(Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public OnBackPressedManager get() {
    return newInstance(fragmentProvider.get());
  }

  public static OnBackPressedManager_Factory create(Provider<Fragment> fragmentProvider) {
    return new OnBackPressedManager_Factory(fragmentProvider);
  }

  /**
   * Builds a manager from a Fragment that is already resolved. The parameter is a plain fragment
   * despite its name.
   */
  public static OnBackPressedManager newInstance(Fragment fragmentProvider) {
    return new OnBackPressedManager(fragmentProvider);
  }
}
