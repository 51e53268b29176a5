/*
 * Declares the method through which Hilt's component injects fields into an AdjustProgramFragment.
 */
package app.ixsaria.android.ui.home.adjustprogram;

public interface AdjustProgramFragment_GeneratedInjector {
  void injectAdjustProgramFragment(AdjustProgramFragment adjustProgramFragment);
}
