/*
 * Declares the one method a component uses to inject a DataPrivacyFragment.
 */
package app.ixsaria.android.ui.support.dataprivacy;

public interface DataPrivacyFragment_GeneratedInjector {
  void injectDataPrivacyFragment(DataPrivacyFragment dataPrivacyFragment);
}
