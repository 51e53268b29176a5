/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.galvemex.monitoring;

public class MonitoringArrayContext {}
