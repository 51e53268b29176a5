/*
 * Builds a RemoteNotificationTokenManager around a provider of FirebaseMessaging instead of a
 * ready instance. get() forwards the stored provider itself to newInstance, which calls the
 * manager's constructor. No FirebaseMessaging object is fetched when the manager is created;
 * obtaining one is left to the manager.
 */
package app.ixsaria.android.notifications;

import com.google.firebase.messaging.FirebaseMessaging;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RemoteNotificationTokenManager_Factory implements Factory<RemoteNotificationTokenManager> {
  private final Provider<FirebaseMessaging> firebaseMessagingProvider;

  public RemoteNotificationTokenManager_Factory(
      Provider<FirebaseMessaging> firebaseMessagingProvider) {
    this.firebaseMessagingProvider = firebaseMessagingProvider;
  }

  @Override
  public RemoteNotificationTokenManager get() {
    // Passes the provider, not firebaseMessagingProvider.get(), so the manager decides when, and
    // how often, to obtain FirebaseMessaging.
    return newInstance(firebaseMessagingProvider);
  }

  public static RemoteNotificationTokenManager_Factory create(
      Provider<FirebaseMessaging> firebaseMessagingProvider) {
    return new RemoteNotificationTokenManager_Factory(firebaseMessagingProvider);
  }

  /**
   * The parameter is a javax.inject.Provider while the field is a dagger.internal.Provider; get()
   * can pass one to the other because the latter is a subtype of the former.
   */
  public static RemoteNotificationTokenManager newInstance(
      javax.inject.Provider<FirebaseMessaging> firebaseMessaging) {
    return new RemoteNotificationTokenManager(firebaseMessaging);
  }
}
