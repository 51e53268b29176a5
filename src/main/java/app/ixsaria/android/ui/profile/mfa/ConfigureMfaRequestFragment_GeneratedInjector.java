/*
 * Declares the one method that injects dependencies into a ConfigureMfaRequestFragment.
 */
package app.ixsaria.android.ui.profile.mfa;

public interface ConfigureMfaRequestFragment_GeneratedInjector {
  void injectConfigureMfaRequestFragment(ConfigureMfaRequestFragment configureMfaRequestFragment);
}
