/*
 * Declares the single method a component exposes to inject the fields of a
 * RemoteNotificationService.
 */
package app.ixsaria.android.notifications;

public interface RemoteNotificationService_GeneratedInjector {
  void injectRemoteNotificationService(RemoteNotificationService remoteNotificationService);
}
