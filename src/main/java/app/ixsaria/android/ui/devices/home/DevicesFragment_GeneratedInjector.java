/*
 * Declares the method through which a component fills a DevicesFragment's injected members.
 */
package app.ixsaria.android.ui.devices.home;

public interface DevicesFragment_GeneratedInjector {
  void injectDevicesFragment(DevicesFragment devicesFragment);
}
