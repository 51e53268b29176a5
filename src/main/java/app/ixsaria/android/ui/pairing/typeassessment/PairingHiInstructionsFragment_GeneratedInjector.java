/*
 * Contract whose implementation injects dependencies into a PairingHiInstructionsFragment
 * instance.
 */
package app.ixsaria.android.ui.pairing.typeassessment;

public interface PairingHiInstructionsFragment_GeneratedInjector {
  void injectPairingHiInstructionsFragment(PairingHiInstructionsFragment pairingHiInstructionsFragment);
}
