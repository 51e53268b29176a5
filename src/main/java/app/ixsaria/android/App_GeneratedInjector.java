/*
 * Declares one method that takes an App instance for injection.
 */
package app.ixsaria.android;

public interface App_GeneratedInjector {
  void injectApp(App App);
}
