/*
 * Lets RemoteNotificationService, a FirebaseMessagingService, receive its injected fields when the
 * service starts. onCreate calls inject, which builds the ServiceComponentManager on first use,
 * asks it for the service component and passes this object to that component's injector method.
 * The injected flag limits this to one run per instance.
 */
package app.ixsaria.android.notifications;

import androidx.annotation.CallSuper;
import com.google.firebase.messaging.FirebaseMessagingService;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import java.lang.Object;
import java.lang.Override;

/**
 * A generated base class to be extended by the @dagger.hilt.android.AndroidEntryPoint annotated class. If using the Gradle plugin, this is swapped as the base class via bytecode transformation.
 */
public abstract class Hilt_RemoteNotificationService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the double-checked creation in componentManager publishes a fully built
   * manager to other threads.
   */
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_RemoteNotificationService() {
    super();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Fields are filled before the superclass's onCreate runs, so anything it triggers can already
    // use them.
    inject();
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((RemoteNotificationService_GeneratedInjector) this.generatedComponent()).injectRemoteNotificationService(UnsafeCasts.<RemoteNotificationService>unsafeCast(this));
    }
  }
}
