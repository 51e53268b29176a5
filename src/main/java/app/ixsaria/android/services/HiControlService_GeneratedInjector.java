/*
 * Declares one method for injecting dependencies into a given HiControlService.
 */
package app.ixsaria.android.services;

public interface HiControlService_GeneratedInjector {
  void injectHiControlService(HiControlService hiControlService);
}
