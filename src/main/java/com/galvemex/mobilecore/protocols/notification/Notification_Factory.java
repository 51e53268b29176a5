/*
 * Builds Notification layers: get forwards to newInstance, which calls the constructor, so each
 * call yields a distinct Notification for the given scope. The factory keeps no state of its own.
 */
package com.galvemex.mobilecore.protocols.notification;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class Notification_Factory {
  public Notification_Factory() {
  }

  public Notification get(CoroutineScope scope) {
    return newInstance(scope);
  }

  public static Notification_Factory create() {
    return new Notification_Factory();
  }

  public static Notification newInstance(CoroutineScope scope) {
    return new Notification(scope);
  }
}
