/*
 * Turns arrays of raw fixed-width values into arrays of semantic values, one wrapper per element,
 * keeping order and length; an empty array gives an empty array.
 */
package com.galvemex.communicationtypes.semantictypes

import com.galvemex.communicationtypes.controller.internal.SInt16
import com.galvemex.communicationtypes.controller.internal.SInt8
import com.galvemex.communicationtypes.controller.internal.UInt8

// Semantic values of an array of raw fixed-width values, element by element.

fun Array<UInt8>.toForeignKeyArray(): Array<ForeignKey> = map { ForeignKey(it) }.toTypedArray()

fun Array<UInt8>.toPercentArray(): Array<Percent> = map { Percent(it) }.toTypedArray()

fun Array<UInt8>.toSignalLevelArray(): Array<SignalLevel> = map { SignalLevel(it) }.toTypedArray()

fun Array<SInt8>.toActivityValueArray(): Array<ActivityValue> = map { ActivityValue(it) }.toTypedArray()

/**
 * Each call builds a new array and leaves the receiver unchanged.
 */
fun Array<SInt16>.toXDomainValueArray(): Array<XDomainValue> = map { XDomainValue(it) }.toTypedArray()
