package com.galvemex.mobileapps.platformabstraction;

/**
 * Handed to the native core when a bridge is created; no Java code calls it.
 */
public abstract class SequentialDispatchQueueFactory {
}
