/*
 * Declares the method a Hilt component calls to inject a ProductInformationFragment.
 */
package app.ixsaria.android.ui.devices.productinformation;

public interface ProductInformationFragment_GeneratedInjector {
  void injectProductInformationFragment(ProductInformationFragment unsafeCastToExperimentalFragment);
}
