/*
 * Keeps the key-set entry's class name as a string, with a typed field that holds the class
 * referenced.
 */
package app.ixsaria.android.ui.account.legalconsent;

public final class LegalConsentTermsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static LegalConsentTermsViewModel keepFieldType;

  public static String lazyClassKeyName = "app.ixsaria.android.ui.account.legalconsent.LegalConsentTermsViewModel";
}
