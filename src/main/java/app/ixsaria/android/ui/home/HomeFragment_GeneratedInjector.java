/*
 * Declares the single method through which a HomeFragment has its fields injected.
 */
package app.ixsaria.android.ui.home;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
