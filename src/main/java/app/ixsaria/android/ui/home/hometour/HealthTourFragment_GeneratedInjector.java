/*
 * Declares the hook through which a Hilt component injects fields into a HealthTourFragment.
 */
package app.ixsaria.android.ui.home.hometour;

public interface HealthTourFragment_GeneratedInjector {
  void injectHealthTourFragment(HealthTourFragment healthTourFragment);
}
