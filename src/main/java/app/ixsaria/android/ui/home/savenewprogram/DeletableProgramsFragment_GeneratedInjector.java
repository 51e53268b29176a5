/*
 * Declares the method a Hilt component exposes to inject a DeletableProgramsFragment.
 */
package app.ixsaria.android.ui.home.savenewprogram;

public interface DeletableProgramsFragment_GeneratedInjector {
  void injectDeletableProgramsFragment(DeletableProgramsFragment deletableProgramsFragment);
}
