/*
 * Declares the single method through which Hilt injects dependencies into a ProgramListFragment.
 */
package app.ixsaria.android.ui.devices.programlist;

public interface ProgramListFragment_GeneratedInjector {
  void injectProgramListFragment(ProgramListFragment fragment);
}
