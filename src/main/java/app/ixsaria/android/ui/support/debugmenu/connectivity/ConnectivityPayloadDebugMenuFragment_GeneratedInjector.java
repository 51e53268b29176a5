/*
 * Declares the Hilt hook that injects the members of ConnectivityPayloadDebugMenuFragment.
 */
package app.ixsaria.android.ui.support.debugmenu.connectivity;

public interface ConnectivityPayloadDebugMenuFragment_GeneratedInjector {
  void injectConnectivityPayloadDebugMenuFragment(
      ConnectivityPayloadDebugMenuFragment connectivityPayloadDebugMenuFragment);
}
