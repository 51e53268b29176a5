/*
 * Declares the Hilt hook that fills in the injected members of AuracastFragment.
 */
package app.ixsaria.android.ui.support.debugmenu.auracast;

public interface AuracastFragment_GeneratedInjector {
  void injectAuracastFragment(AuracastFragment auracastFragment);
}
