/*
 * Declares the hook through which ConnectionManagementFragment receives its injected members.
 */
package app.ixsaria.android.ui.devices.connectionmanagement;

public interface ConnectionManagementFragment_GeneratedInjector {
  void injectConnectionManagementFragment(ConnectionManagementFragment connectionManagementFragment);
}
