/*
 * Declares the hook through which Hilt injects an EditProgramNameFragment's members.
 */
package app.ixsaria.android.ui.common.programname;

public interface EditProgramNameFragment_GeneratedInjector {
  void injectEditProgramNameFragment(EditProgramNameFragment editProgramNameFragment);
}
