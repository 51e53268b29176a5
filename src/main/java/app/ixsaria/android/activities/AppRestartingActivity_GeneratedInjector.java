/*
 * Declares the hook through which an AppRestartingActivity instance receives its injected
 * dependencies.
 */
package app.ixsaria.android.activities;

public interface AppRestartingActivity_GeneratedInjector {
  void injectAppRestartingActivity(AppRestartingActivity appRestartingActivity);
}
