/*
 * Builds Hp layers: get forwards to newInstance, which calls the Hp constructor, so each call
 * yields a new Hp for the given scope and hpMultiCommandMaxPdu. The factory itself keeps no state.
 */
package com.galvemex.mobilecore.protocols.hp;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class Hp_Factory {
  public Hp_Factory() {
  }

  public Hp get(CoroutineScope scope, int hpMultiCommandMaxPdu) {
    return newInstance(scope, hpMultiCommandMaxPdu);
  }

  public static Hp_Factory create() {
    return new Hp_Factory();
  }

  public static Hp newInstance(CoroutineScope scope, int hpMultiCommandMaxPdu) {
    return new Hp(scope, hpMultiCommandMaxPdu);
  }
}
