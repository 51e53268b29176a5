/*
 * Declares the entry point that injects dependencies into an FdaUsaResidentFragment.
 */
package app.ixsaria.android.ui.account.legalconsent;

public interface FdaUsaResidentFragment_GeneratedInjector {
  void injectFdaUsaResidentFragment(FdaUsaResidentFragment fdaUsaResidentFragment);
}
