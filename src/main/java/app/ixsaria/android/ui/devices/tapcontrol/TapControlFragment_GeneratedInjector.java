/*
 * Declares the method a component implements to fill a TapControlFragment's injectable fields.
 */
package app.ixsaria.android.ui.devices.tapcontrol;

public interface TapControlFragment_GeneratedInjector {
  void injectTapControlFragment(TapControlFragment tapControlFragment);
}
