/*
 * Declares the single method through which Hilt injects dependencies into a
 * ProgramDetailsFragment.
 */
package app.ixsaria.android.ui.devices.programlist.programdetails;

public interface ProgramDetailsFragment_GeneratedInjector {
  void injectProgramDetailsFragment(ProgramDetailsFragment fragment);
}
