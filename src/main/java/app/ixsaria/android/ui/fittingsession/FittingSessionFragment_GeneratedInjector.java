/*
 * Declares the single method through which a FittingSessionFragment has its fields injected.
 */
package app.ixsaria.android.ui.fittingsession;

public interface FittingSessionFragment_GeneratedInjector {
  void injectFittingSessionFragment(FittingSessionFragment fittingSessionFragment);
}
