/*
 * Declares the injection method that fills a PayloadDebugMenuFragment's injected members.
 */
package app.ixsaria.android.ui.support.debugmenu.payload;

public interface PayloadDebugMenuFragment_GeneratedInjector {
  void injectPayloadDebugMenuFragment(PayloadDebugMenuFragment payloadDebugMenuFragment);
}
