/*
 * Declares the hook that injects dependencies into an AutoOnFragment instance.
 */
package app.ixsaria.android.ui.devices.autoon;

public interface AutoOnFragment_GeneratedInjector {
  void injectAutoOnFragment(AutoOnFragment autoOnFragment);
}
