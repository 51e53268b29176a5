/*
 * Injects HiControlService, a plain Android Service, when it is created. onCreate calls inject,
 * which lazily builds a ServiceComponentManager, takes the service component from it and hands
 * this object to the component's HiControlService injector; componentManager and
 * generatedComponent expose that same manager and component to Hilt.
 */
package app.ixsaria.android.services;

import android.app.Service;
import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import java.lang.Object;
import java.lang.Override;

/**
 * A generated base class to be extended by the @dagger.hilt.android.AndroidEntryPoint annotated class. If using the Gradle plugin, this is swapped as the base class via bytecode transformation.
 */
public abstract class Hilt_HiControlService extends Service implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  /**
   * Private lock object, so code outside this class cannot hold it and stall the manager's
   * creation.
   */
  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_HiControlService() {
    super();
  }

  @CallSuper
  @Override
  public void onCreate() {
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
    // Checked without a lock; inject runs from onCreate, and any later call finds the flag set and
    // does nothing.
    if (!injected) {
      injected = true;
      ((HiControlService_GeneratedInjector) this.generatedComponent()).injectHiControlService(UnsafeCasts.<HiControlService>unsafeCast(this));
    }
  }
}
