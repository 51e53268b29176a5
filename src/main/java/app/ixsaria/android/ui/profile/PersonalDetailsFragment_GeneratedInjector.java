/*
 * Declares the hook a Dagger component implements to inject a PersonalDetailsFragment.
 */
package app.ixsaria.android.ui.profile;

public interface PersonalDetailsFragment_GeneratedInjector {
  void injectPersonalDetailsFragment(PersonalDetailsFragment personalDetailsFragment);
}
