/*
 * Declares the one method through which a DebugEventLoggerFragment receives its injected
 * dependencies.
 */
package app.ixsaria.android.ui.support.debugmenu.logger;

public interface DebugEventLoggerFragment_GeneratedInjector {
  void injectDebugEventLoggerFragment(DebugEventLoggerFragment debugEventLoggerFragment);
}
