/*
 * Declares the single method that fills a DiscoveryFragment's injected fields.
 */
package app.ixsaria.android.ui.pairing.discovery;

public interface DiscoveryFragment_GeneratedInjector {
  void injectDiscoveryFragment(DiscoveryFragment discoveryFragment);
}
