/*
 * Declares the Hilt hook that a component implements to inject the dependencies of
 * ConnectivityDataLoggingInfoSettingsFragment.
 */
package app.ixsaria.android.ui.support.debugmenu.connectivity;

public interface ConnectivityDataLoggingInfoSettingsFragment_GeneratedInjector {
  void injectConnectivityDataLoggingInfoSettingsFragment(
      ConnectivityDataLoggingInfoSettingsFragment connectivityDataLoggingInfoSettingsFragment);
}
