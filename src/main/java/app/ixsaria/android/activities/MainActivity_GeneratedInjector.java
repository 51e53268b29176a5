/*
 * Declares the hook through which a MainActivity instance receives its injected dependencies.
 */
package app.ixsaria.android.activities;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
