/*
 * Declares the entry point that injects dependencies into an FdaInformationFragment.
 */
package app.ixsaria.android.ui.account.legalconsent;

public interface FdaInformationFragment_GeneratedInjector {
  void injectFdaInformationFragment(FdaInformationFragment fdaInformationFragment);
}
