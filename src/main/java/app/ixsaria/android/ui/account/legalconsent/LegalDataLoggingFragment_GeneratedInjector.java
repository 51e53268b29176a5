/*
 * Lets a Hilt component inject the fields of a LegalDataLoggingFragment.
 */
package app.ixsaria.android.ui.account.legalconsent;

public interface LegalDataLoggingFragment_GeneratedInjector {
  void injectLegalDataLoggingFragment(LegalDataLoggingFragment composeFragment);
}
