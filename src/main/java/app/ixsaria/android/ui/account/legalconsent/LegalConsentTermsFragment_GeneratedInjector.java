/*
 * Lets a Hilt component inject the fields of a LegalConsentTermsFragment.
 */
package app.ixsaria.android.ui.account.legalconsent;

public interface LegalConsentTermsFragment_GeneratedInjector {
  void injectLegalConsentTermsFragment(LegalConsentTermsFragment composeFragment);
}
