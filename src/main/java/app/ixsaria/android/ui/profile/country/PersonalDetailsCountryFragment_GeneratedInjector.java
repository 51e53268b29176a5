/*
 * Declares the one method that injects dependencies into a PersonalDetailsCountryFragment.
 */
package app.ixsaria.android.ui.profile.country;

public interface PersonalDetailsCountryFragment_GeneratedInjector {
  void injectPersonalDetailsCountryFragment(PersonalDetailsCountryFragment personalDetailsCountryFragment);
}
