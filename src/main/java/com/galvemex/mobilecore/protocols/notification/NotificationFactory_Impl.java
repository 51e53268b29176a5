/*
 * Implements NotificationFactory by forwarding each create call's scope to a Notification_Factory,
 * which constructs a new Notification bound to it. The class holds only that delegate and no other
 * state. Both static methods wrap a new instance in an InstanceFactory, whose provider returns
 * that same instance on every get.
 */
package com.galvemex.mobilecore.protocols.notification;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NotificationFactory_Impl implements NotificationFactory {
  private final Notification_Factory delegateFactory;

  NotificationFactory_Impl(Notification_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public Notification create(CoroutineScope scope) {
    return delegateFactory.get(scope);
  }

  public static Provider<NotificationFactory> create(Notification_Factory delegateFactory) {
    return InstanceFactory.create(new NotificationFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<NotificationFactory> createFactoryProvider(Notification_Factory delegateFactory) {
    return InstanceFactory.create(new NotificationFactory_Impl(delegateFactory));
  }
}
