/*
 * Declares the one method a component calls to inject a RemoteSupportConferenceFragment.
 */
package app.ixsaria.android.ui.support.remote.conference;

public interface RemoteSupportConferenceFragment_GeneratedInjector {
  void injectRemoteSupportConferenceFragment(RemoteSupportConferenceFragment remoteSupportConferenceFragment);
}
