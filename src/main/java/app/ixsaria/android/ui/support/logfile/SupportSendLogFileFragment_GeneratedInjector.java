/*
 * Declares the one method a component calls to inject a SupportSendLogFileFragment.
 */
package app.ixsaria.android.ui.support.logfile;

public interface SupportSendLogFileFragment_GeneratedInjector {
  void injectSupportSendLogFileFragment(SupportSendLogFileFragment supportSendLogFileFragment);
}
