/*
 * Declares the entry point that injects dependencies into a DataLoggingConsentAfterAuthFragment.
 */
package app.ixsaria.android.ui.account.legalconsent;

public interface DataLoggingConsentAfterAuthFragment_GeneratedInjector {
  void injectDataLoggingConsentAfterAuthFragment(
      DataLoggingConsentAfterAuthFragment dataLoggingConsentAfterAuthFragment);
}
