/*
 * Declares the hook a Dagger component implements to inject a ProfileFragment.
 */
package app.ixsaria.android.ui.profile;

public interface ProfileFragment_GeneratedInjector {
  void injectProfileFragment(ProfileFragment profileFragment);
}
