/*
 * Declares the Hilt hook that a component implements to inject the dependencies of
 * BackgroundOperationsLoggingFragment into its fields.
 */
package app.ixsaria.android.ui.support.debugmenu.backgroundoperationslogging;

public interface BackgroundOperationsLoggingFragment_GeneratedInjector {
  void injectBackgroundOperationsLoggingFragment(
      BackgroundOperationsLoggingFragment backgroundOperationsLoggingFragment);
}
