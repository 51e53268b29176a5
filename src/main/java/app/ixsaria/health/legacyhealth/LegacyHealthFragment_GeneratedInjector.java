/*
 * Declares the one method a component uses to inject dependencies into a LegacyHealthFragment.
 */
package app.ixsaria.health.legacyhealth;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public interface LegacyHealthFragment_GeneratedInjector {
  void injectLegacyHealthFragment(LegacyHealthFragment legacyHealthFragment);
}
