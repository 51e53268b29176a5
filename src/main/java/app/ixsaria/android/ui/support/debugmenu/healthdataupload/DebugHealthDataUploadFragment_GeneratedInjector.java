/*
 * Declares the one method through which a DebugHealthDataUploadFragment receives its injected
 * dependencies.
 */
package app.ixsaria.android.ui.support.debugmenu.healthdataupload;

public interface DebugHealthDataUploadFragment_GeneratedInjector {
  void injectDebugHealthDataUploadFragment(
      DebugHealthDataUploadFragment debugHealthDataUploadFragment);
}
