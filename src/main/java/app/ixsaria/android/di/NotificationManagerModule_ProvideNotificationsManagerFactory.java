/*
 * Supplies the app's NotificationManager from app.ixsaria.android.notifications, not the platform
 * class. It passes a Context from its provider to NotificationManagerModule.INSTANCE and rejects a
 * null result.
 */
package app.ixsaria.android.di;

import android.content.Context;

import app.ixsaria.android.notifications.NotificationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NotificationManagerModule_ProvideNotificationsManagerFactory implements Factory<NotificationManager> {
  private final Provider<Context> contextProvider;

  public NotificationManagerModule_ProvideNotificationsManagerFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManager get() {
    // Every get() looks up the Context again and calls the module again. Which Context the
    // provider yields is decided outside this class.
    return provideNotificationsManager(contextProvider.get());
  }

  public static NotificationManagerModule_ProvideNotificationsManagerFactory create(
      Provider<Context> contextProvider) {
    return new NotificationManagerModule_ProvideNotificationsManagerFactory(contextProvider);
  }

  public static NotificationManager provideNotificationsManager(Context context) {
    return Preconditions.checkNotNullFromProvides(NotificationManagerModule.INSTANCE.provideNotificationsManager(context));
  }
}
