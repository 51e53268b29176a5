/*
 * Declares the one method that injects dependencies into a ChangePasswordRequestFragment.
 */
package app.ixsaria.android.ui.profile.changepassword;

public interface ChangePasswordRequestFragment_GeneratedInjector {
  void injectChangePasswordRequestFragment(ChangePasswordRequestFragment changePasswordRequestFragment);
}
