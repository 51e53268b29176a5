/*
 * Declares the one method that injects dependencies into a ChangeUsernameRequestFragment.
 */
package app.ixsaria.android.ui.profile.changeusername;

public interface ChangeUsernameRequestFragment_GeneratedInjector {
  void injectChangeUsernameRequestFragment(ChangeUsernameRequestFragment changeUsernameRequestFragment);
}
