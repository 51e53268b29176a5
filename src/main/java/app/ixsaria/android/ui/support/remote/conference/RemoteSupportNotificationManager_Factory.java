/*
 * Creates RemoteSupportNotificationManager objects for injection from a single Fragment provider.
 */
package app.ixsaria.android.ui.support.remote.conference;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RemoteSupportNotificationManager_Factory implements Factory<RemoteSupportNotificationManager> {
  private final Provider<Fragment> fragmentProvider;

  public RemoteSupportNotificationManager_Factory(Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public RemoteSupportNotificationManager get() {
    // Asks the provider for the fragment on every call and builds a new manager around it, so
    // nothing is kept between calls.
    return newInstance(fragmentProvider.get());
  }

  public static RemoteSupportNotificationManager_Factory create(
      Provider<Fragment> fragmentProvider) {
    return new RemoteSupportNotificationManager_Factory(fragmentProvider);
  }

  /**
   * Builds the manager directly from a fragment already in hand, bypassing the provider.
   */
  public static RemoteSupportNotificationManager newInstance(Fragment fragment) {
    return new RemoteSupportNotificationManager(fragment);
  }
}
