/*
 * Declares the single method through which Hilt injects RemoteSupportHomeFragment's fields.
 */
package app.ixsaria.android.ui.support.remote.home;

public interface RemoteSupportHomeFragment_GeneratedInjector {
  void injectRemoteSupportHomeFragment(RemoteSupportHomeFragment remoteSupportHomeFragment);
}
