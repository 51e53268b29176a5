/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.galvemex.phonak.dsapp;

public class DataBindingTriggerClass {}
