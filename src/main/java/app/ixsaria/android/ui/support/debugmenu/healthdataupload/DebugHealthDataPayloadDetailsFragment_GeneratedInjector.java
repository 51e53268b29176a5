/*
 * Declares the single method through which dependencies are injected into a
 * DebugHealthDataPayloadDetailsFragment.
 */
package app.ixsaria.android.ui.support.debugmenu.healthdataupload;

public interface DebugHealthDataPayloadDetailsFragment_GeneratedInjector {
  void injectDebugHealthDataPayloadDetailsFragment(
      DebugHealthDataPayloadDetailsFragment debugHealthDataPayloadDetailsFragment);
}
