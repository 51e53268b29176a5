/*
 * Provides a RemoteNotificationTokenManager with no inputs: get() asks FirebaseModule.INSTANCE for
 * one and rejects a null result.
 */
package app.ixsaria.android.di;

import app.ixsaria.android.notifications.RemoteNotificationTokenManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseModule_ProvideNotificationManager$app_ixsariaRestofworldProductionReleaseFactory implements Factory<RemoteNotificationTokenManager> {
  @Override
  public RemoteNotificationTokenManager get() {
    return provideNotificationManager$app_ixsariaRestofworldProductionRelease();
  }

  public static FirebaseModule_ProvideNotificationManager$app_ixsariaRestofworldProductionReleaseFactory create(
      ) {
    // Every call returns the same factory object from InstanceHolder; having no fields, the
    // factory has nothing that could differ between instances.
    return InstanceHolder.INSTANCE;
  }

  public static RemoteNotificationTokenManager provideNotificationManager$app_ixsariaRestofworldProductionRelease(
      ) {
    return Preconditions.checkNotNullFromProvides(FirebaseModule.INSTANCE.provideNotificationManager$app_ixsariaRestofworldProductionRelease());
  }

  /**
   * The JVM initializes this nested class, and so builds the single factory, only once, on the
   * first read of INSTANCE.
   */
  private static final class InstanceHolder {
    static final FirebaseModule_ProvideNotificationManager$app_ixsariaRestofworldProductionReleaseFactory INSTANCE = new FirebaseModule_ProvideNotificationManager$app_ixsariaRestofworldProductionReleaseFactory();
  }
}
