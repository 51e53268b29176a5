/*
 * Contract for objects that refresh their own state from a value of type T.
 */
package com.galvemex.remotecontrol.implementation.features.presetKit.common

internal interface Updatable<in T> {
  fun update(from: T)
}
