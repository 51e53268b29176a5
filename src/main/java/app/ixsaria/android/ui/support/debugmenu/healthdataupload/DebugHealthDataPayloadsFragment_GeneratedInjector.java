/*
 * Declares the single method through which dependencies are injected into a
 * DebugHealthDataPayloadsFragment.
 */
package app.ixsaria.android.ui.support.debugmenu.healthdataupload;

public interface DebugHealthDataPayloadsFragment_GeneratedInjector {
  void injectDebugHealthDataPayloadsFragment(
      DebugHealthDataPayloadsFragment debugHealthDataPayloadsFragment);
}
