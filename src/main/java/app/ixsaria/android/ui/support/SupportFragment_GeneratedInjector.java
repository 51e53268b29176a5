/*
 * Declares the one method that injects dependencies into a SupportFragment.
 */
package app.ixsaria.android.ui.support;

public interface SupportFragment_GeneratedInjector {
  void injectSupportFragment(SupportFragment supportFragment);
}
