package com.galvemex.mobileapps.deviceabstractionhardware;

/**
 * Handed to the native core when a bridge is created; the native side calls it, no Java code does.
 */
public abstract class LogService {
}
