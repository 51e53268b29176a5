/*
 * Declares the single entry point through which a component fills the injected fields of a
 * StartRequisiteFragment.
 */
package app.ixsaria.android.ui.home.startrequisite;

public interface StartRequisiteFragment_GeneratedInjector {
  void injectStartRequisiteFragment(StartRequisiteFragment startRequisiteFragment);
}
