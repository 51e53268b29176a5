/*
 * Interface whose single method accepts one HiltEmptyActivity and returns nothing.
 */
package app.ixsaria.android;

public interface HiltEmptyActivity_GeneratedInjector {
  void injectHiltEmptyActivity(HiltEmptyActivity hiltEmptyActivity);
}
