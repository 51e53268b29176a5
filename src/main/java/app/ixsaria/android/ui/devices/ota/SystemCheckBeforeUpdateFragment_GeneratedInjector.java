/*
 * Declares the method a component implements to inject a SystemCheckBeforeUpdateFragment.
 */
package app.ixsaria.android.ui.devices.ota;

public interface SystemCheckBeforeUpdateFragment_GeneratedInjector {
  void injectSystemCheckBeforeUpdateFragment(
      SystemCheckBeforeUpdateFragment systemCheckBeforeUpdateFragment);
}
