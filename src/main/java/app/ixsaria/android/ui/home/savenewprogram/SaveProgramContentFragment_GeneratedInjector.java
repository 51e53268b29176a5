/*
 * Declares the method a Hilt component exposes to inject a SaveProgramContentFragment.
 */
package app.ixsaria.android.ui.home.savenewprogram;

public interface SaveProgramContentFragment_GeneratedInjector {
  void injectSaveProgramContentFragment(SaveProgramContentFragment saveProgramContentFragment);
}
