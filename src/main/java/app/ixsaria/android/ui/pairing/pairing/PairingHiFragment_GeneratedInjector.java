/*
 * Declares the one method that injects dependencies into a PairingHiFragment.
 */
package app.ixsaria.android.ui.pairing.pairing;

public interface PairingHiFragment_GeneratedInjector {
  void injectPairingHiFragment(PairingHiFragment pairingHiFragment);
}
