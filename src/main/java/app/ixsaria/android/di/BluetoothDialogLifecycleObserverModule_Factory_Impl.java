/*
 * Implements BluetoothDialogLifecycleObserverModule.Factory by forwarding each create(navigation)
 * call to a BluetoothDialogLifecycleObserver_Factory, so the BluetoothDialogNavigation is chosen
 * at call time. Both static methods wrap one new instance in an InstanceFactory and differ only in
 * returning a javax.inject.Provider or a dagger.internal.Provider.
 */
package app.ixsaria.android.di;

import app.ixsaria.android.bluetooth.BluetoothDialogLifecycleObserver;
import app.ixsaria.android.bluetooth.BluetoothDialogLifecycleObserver_Factory;
import app.ixsaria.android.bluetooth.BluetoothDialogNavigation;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class BluetoothDialogLifecycleObserverModule_Factory_Impl implements BluetoothDialogLifecycleObserverModule.Factory {
  private final BluetoothDialogLifecycleObserver_Factory delegateFactory;

  /**
   * Package-private, so instances are normally obtained through the two static methods.
   */
  BluetoothDialogLifecycleObserverModule_Factory_Impl(
      BluetoothDialogLifecycleObserver_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BluetoothDialogLifecycleObserver create(BluetoothDialogNavigation navigation) {
    // Each call yields a new observer from the delegate, using the navigation passed in this call.
    return delegateFactory.get(navigation);
  }

  public static Provider<BluetoothDialogLifecycleObserverModule.Factory> create(
      BluetoothDialogLifecycleObserver_Factory delegateFactory) {
    // InstanceFactory returns the same wrapped instance on every get(), so all users of this
    // provider share one Impl and one delegate factory.
    return InstanceFactory.create(new BluetoothDialogLifecycleObserverModule_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<BluetoothDialogLifecycleObserverModule.Factory> createFactoryProvider(
      BluetoothDialogLifecycleObserver_Factory delegateFactory) {
    return InstanceFactory.create(new BluetoothDialogLifecycleObserverModule_Factory_Impl(delegateFactory));
  }
}
