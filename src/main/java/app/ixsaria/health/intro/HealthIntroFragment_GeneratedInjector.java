/*
 * Declares the one method through which a component injects dependencies into a
 * HealthIntroFragment.
 */
package app.ixsaria.health.intro;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public interface HealthIntroFragment_GeneratedInjector {
  void injectHealthIntroFragment(HealthIntroFragment healthIntroFragment);
}
