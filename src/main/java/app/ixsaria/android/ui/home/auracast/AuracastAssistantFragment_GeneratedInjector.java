/*
 * Declares the method through which an AuracastAssistantFragment receives its injected
 * dependencies.
 */
package app.ixsaria.android.ui.home.auracast;

public interface AuracastAssistantFragment_GeneratedInjector {
  void injectAuracastAssistantFragment(AuracastAssistantFragment auracastAssistantFragment);
}
