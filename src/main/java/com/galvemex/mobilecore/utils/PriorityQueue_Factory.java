/*
 * Supplies empty PriorityQueue instances. It keeps no state, so one shared factory serves every
 * element type.
 */
package com.galvemex.mobilecore.utils;

import dagger.internal.Factory;

public final class PriorityQueue_Factory<T extends Comparable<T>> implements Factory<PriorityQueue<T>> {
  @Override
  public PriorityQueue<T> get() {
    return newInstance();
  }

  public static <T extends Comparable<T>> PriorityQueue_Factory<T> create() {
    // The holder's raw instance is returned through an unchecked conversion. This works for any T
    // because get only calls the no-arg constructor.
    return InstanceHolder.INSTANCE;
  }

  public static <T extends Comparable<T>> PriorityQueue<T> newInstance() {
    return new PriorityQueue<T>();
  }

  /**
   * Class initialisation makes INSTANCE exist only once the first create call touches the holder.
   */
  private static final class InstanceHolder {
    private static final PriorityQueue_Factory INSTANCE = new PriorityQueue_Factory();
  }
}
