/*
 * Declares the one method a component calls to inject a LicensesBottomSheet.
 */
package app.ixsaria.android.ui.support.licenses;

public interface LicensesBottomSheet_GeneratedInjector {
  void injectLicensesBottomSheet(LicensesBottomSheet licensesBottomSheet);
}
