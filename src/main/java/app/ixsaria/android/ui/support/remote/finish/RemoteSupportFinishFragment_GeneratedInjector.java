/*
 * Declares the injection entry point that fills a RemoteSupportFinishFragment's injected members.
 */
package app.ixsaria.android.ui.support.remote.finish;

public interface RemoteSupportFinishFragment_GeneratedInjector {
  void injectRemoteSupportFinishFragment(RemoteSupportFinishFragment remoteSupportFinishFragment);
}
